/*
 * Three-page introduction: a ViewFlipper holds the pages and a PageTipView dot indicator is kept
 * in step with them. Touches on the activity go to a GestureDetector, where only flings act. They
 * move between pages, and flinging left past the last page leaves the guide the same way the skip
 * button does, through goLogin.
 */
package com.lanrerix.client.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ViewFlipper;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.PageTipView;
import com.lanrerix.platform.config.PlatformConfig;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    private ViewFlipper mViewFlipper;
    private PageTipView mPageTipView;
    private GestureDetector mGestureDetector;
    private CheckBox mCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
        initGesture();
    }

    private void initView() {
        mPageTipView = (PageTipView) findViewById(R.id.point_view);
        mViewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        findViewById(R.id.guide_skip).setOnClickListener(this);
        // The page count of 3 must match the flipper's children and the bounds 2 and 0 used in
        // onFling.
        mPageTipView.setTotalPage(3);
    }

    private void initGesture() {
        mGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            // Direction comes only from comparing the x positions of the start and end events;
            // velocity is ignored. A left fling on page 0 or 1 advances, so from page 1 the
            // indicator moves to 2, while the same fling on page 2 calls goLogin. A right fling on
            // page 0 changes nothing but is still reported as handled. Equal x values return
            // false.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                int current = mViewFlipper.getDisplayedChild();
                // 向左边滚
                if (e1.getX() > e2.getX()) {
                    // Animations are set before showNext so that this transition uses the leftward
                    // direction.
                    mViewFlipper.setInAnimation(getApplicationContext(), R.anim.guidepage_right_in);
                    mViewFlipper.setOutAnimation(getApplicationContext(), R.anim.guidepage_left_out);
                    if (current < 2) {
                        mViewFlipper.showNext();
                        mPageTipView.setSelectPage((++current));
                    } else {
                        goLogin();
                    }
                    result = true;
                }
                // 向右边滚
                else if (e1.getX() < e2.getX()) {
                    // Animations are swapped to the mirror pair before showPrevious so that the
                    // pages slide the other way.
                    mViewFlipper.setInAnimation(getApplicationContext(), R.anim.guidepage_left_in);
                    mViewFlipper.setOutAnimation(getApplicationContext(), R.anim.guidepage_right_out);
                    if (current > 0) {
                        mViewFlipper.showPrevious();
                        mPageTipView.setSelectPage((--current));
                    }
                    result = true;
                }
                return result;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event is fed to the detector, and its return value becomes this method's
        // result.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_skip:
                goLogin();
                break;

            default:
                break;
        }
    }

    /**
     * ChooseActivity is opened only while the guide flag is still set. Clearing the flag here
     * makes LogoActivity's checkState skip the guide on later starts. If the flag is already
     * false, the guide simply closes.
     */
    private void goLogin() {
        if (PlatformConfig.getBoolean("flag_show_guidepage")) {
            startActivity(new Intent(this, ChooseActivity.class));
            PlatformConfig.setValue("flag_show_guidepage", false);
        }
        // Called after startActivity so that the same right-in and left-out animation as a forward
        // swipe applies to leaving the guide.
        overridePendingTransition(R.anim.guidepage_right_in, R.anim.guidepage_left_out);
        finish();
    }
}
