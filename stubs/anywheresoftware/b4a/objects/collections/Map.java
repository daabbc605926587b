// Stand-in for B4A's Map: this project only creates one.
package anywheresoftware.b4a.objects.collections;

public class Map {
}
