/*
 * Stand-in for the obfuscated support-v4 page change listener (outside code not available here;
 * the support-v4 r7 jar on the class path lacks this name): a ViewPager.OnPageChangeListener whose
 * obfuscated members carry the work: a(int) = onPageSelected, a(int, float, int) = onPageScrolled,
 * b(int) = onPageScrollStateChanged.
 */
package android.support.v4.view;

public interface bk extends ViewPager.OnPageChangeListener {

	void a(int position);

	void a(int position, float positionOffset, int positionOffsetPixels);

	void b(int state);

	@Override
	default void onPageSelected(int position) {
		a(position);
	}

	@Override
	default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		a(position, positionOffset, positionOffsetPixels);
	}

	@Override
	default void onPageScrollStateChanged(int state) {
		b(state);
	}
}
