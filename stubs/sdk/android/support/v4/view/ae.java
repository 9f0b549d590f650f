/*
 * Stand-in for the obfuscated support-v4 pager adapter (outside code not available here; the
 * support-v4 r7 jar on the class path lacks this name): a PagerAdapter whose obfuscated members
 * carry the work: a() = getCount(), a(ViewGroup, int) = instantiateItem, a(ViewGroup, int, Object)
 * = destroyItem, a(View, Object) = isViewFromObject.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class ae extends PagerAdapter {

	public abstract int a();

	public abstract Object a(ViewGroup container, int position);

	public abstract void a(ViewGroup container, int position, Object object);

	public abstract boolean a(View view, Object object);

	@Override
	public int getCount() {
		return a();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return a(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		a(container, position, object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return a(view, object);
	}
}
