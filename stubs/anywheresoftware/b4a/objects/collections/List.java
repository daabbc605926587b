// Stand-in for B4A's List, written from this project's calls.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
	private java.util.List<Object> list;

	public void setObject(java.util.List<Object> list) {
		this.list = list;
	}

	public void Initialize() {
		list = new ArrayList<>();
	}

	public void AddAll(List other) {
		list.addAll(other.list);
	}

	public Object Get(int index) {
		return list.get(index);
	}
}
