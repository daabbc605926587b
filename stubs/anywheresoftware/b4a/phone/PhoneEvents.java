// Stand-in for B4A's PhoneEvents: this project only creates one.
package anywheresoftware.b4a.phone;

public class PhoneEvents {
}
