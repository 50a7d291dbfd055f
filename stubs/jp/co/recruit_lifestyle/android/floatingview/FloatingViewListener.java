// Stand-in for jp.co.recruit_lifestyle.android.floatingview.FloatingViewListener: told when the
// floating view is gone (dropped on the trash or removed).
package jp.co.recruit_lifestyle.android.floatingview;

public interface FloatingViewListener {
    void onFinishFloatingView();
}
