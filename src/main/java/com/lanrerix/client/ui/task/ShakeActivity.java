/*
 * Runs a shake-to-trigger screen: a shake sensor callback vibrates the phone, splits two image
 * halves apart and back, and plays a shake sound. After each handled shake the listener is stopped
 * and a delayed MSG_SHAKE message is posted; when handleStateMessage receives it 2000 ms later, it
 * cancels vibration, restarts the listener and shows a toast. This gives a cool-down during which
 * further shakes are not reported. The isFront flag, set by onResume and cleared by onPause,
 * decides whether a reported shake is acted on at all.
 */
package com.lanrerix.client.ui.task;

import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.ShakeListener;
import com.lanrerix.client.component.sound.SoundManager;

public class ShakeActivity extends BaseActivity {
	
	/**
	 * onPause does not stop the listener, so this flag is what drops shakes reported while the
	 * activity is not in front.
	 */
	private boolean isFront;
	/**
	 * Used as the what code of the delayed message posted after a shake; handleStateMessage
	 * matches it to re-arm detection.
	 */
	private final int MSG_SHAKE = 1010;
	private RelativeLayout mImgUp;
	private RelativeLayout mImgDn;
	private Vibrator mVibrator;
	private ShakeListener mShakeListener = null; // 晃动监听
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		mShakeListener = new ShakeListener(this);
		mShakeListener.setOnShakeListener(mOnShakeListener);
		initView();
	}

	@Override
	protected void onResume() {
		isFront = true;
		super.onResume();
	}
	@Override
	protected void onPause() {
		isFront = false;
		super.onPause();
	}
	
	private ShakeListener.OnShakeListener mOnShakeListener = new ShakeListener.OnShakeListener() {
		
		@Override
		public void onShake() {
			
			if(isFront){
				startVibrate();
				startAnimation();
				// Stopping here keeps a second shake during the 2000 ms cool-down from running the
				// effects again; the MSG_SHAKE handler restarts it.
				mShakeListener.stop();
				SoundManager.getInstance().playShake();
				getHandler().sendEmptyMessageDelayed(MSG_SHAKE, 2000);
			}
		}
	};
	
	private void initView(){
		mImgUp = (RelativeLayout)findViewById(R.id.shakeImgUp);
		mImgDn = (RelativeLayout)findViewById(R.id.shakeImgDown);
	}
	public void startVibrate(){  
        // The pattern is read as wait 300 ms, vibrate 300 ms, pause 500 ms, vibrate 200 ms; repeat
        // index -1 plays it once, so it ends about 1300 ms after the shake.
        mVibrator.vibrate( new long[]{300,300,500,200} , -1);           
    } 
	
	/**
     * 定义摇一摇动画
     */
    
	public void startAnimation(){  
        // Each half moves by half its own height over 500 ms, and a second move starting at 1000
        // ms takes it back by the same amount, so the two translations cancel and the halves end
        // where they started.
        long duration = 500;
        
        AnimationSet animup = new AnimationSet( true);
        TranslateAnimation mytranslateanimup0 = new TranslateAnimation( Animation.RELATIVE_TO_SELF ,0f, Animation.RELATIVE_TO_SELF ,0f, Animation.RELATIVE_TO_SELF ,0f,  
                Animation.RELATIVE_TO_SELF ,- 0.5f);  
        mytranslateanimup0.setDuration(duration );
        
        TranslateAnimation mytranslateanimup1 = new TranslateAnimation( Animation.RELATIVE_TO_SELF ,0f, Animation.RELATIVE_TO_SELF ,0f,  Animation.RELATIVE_TO_SELF ,0f, 
                Animation.RELATIVE_TO_SELF ,0.5f);  
        mytranslateanimup1.setDuration(duration );
        mytranslateanimup1.setStartOffset(1000);
        
        animup.addAnimation(mytranslateanimup0);
        animup.addAnimation(mytranslateanimup1);
        mImgUp.startAnimation(animup);
        
        
        AnimationSet animdn = new AnimationSet( true);
        TranslateAnimation mytranslateanimdn0 = new TranslateAnimation( Animation.RELATIVE_TO_SELF ,0f, Animation.RELATIVE_TO_SELF ,0f, Animation.RELATIVE_TO_SELF ,0f,  
                Animation.RELATIVE_TO_SELF ,0.5f);  
        mytranslateanimdn0.setDuration(duration );
        
        TranslateAnimation mytranslateanimdn1 = new TranslateAnimation( Animation.RELATIVE_TO_SELF ,0f, Animation.RELATIVE_TO_SELF ,0f,  Animation.RELATIVE_TO_SELF ,0f, 
                Animation.RELATIVE_TO_SELF ,-0.5f);  
        mytranslateanimdn1.setDuration(duration );
        mytranslateanimdn1.setStartOffset(1000);
        
        animdn.addAnimation(mytranslateanimdn0);
        animdn.addAnimation(mytranslateanimdn1);
        mImgDn.startAnimation(animdn);
        
    }
	@Override
	protected void handleStateMessage(Message msg) {
		switch (msg.what) {
		case MSG_SHAKE:
			
			// Cancels any vibration still running before re-arming the listener, so detection
			// restarts on a quiet device.
			mVibrator.cancel();
			mShakeListener.start();
			showToast("HHHHHHHHHHHH");
			break;

		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// Guards against onDestroy running before onCreate assigned the listener.
		if(mShakeListener != null){
			mShakeListener.stop();
		}
		super.onDestroy();
	}
}
