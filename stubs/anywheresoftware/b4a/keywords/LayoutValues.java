// Stand-in for B4A's LayoutValues, written from this project's calls: the display's size in pixels.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width;
	public int Height;
}
