package com.mellavan.smm.calendar.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Window;

import com.mellavan.smm.R;

/**
 * 闹钟弹出事件界面
 */
public class AlarmAlert extends Activity {
	private Vibrator vibrator = null; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarmform_info);
		
		 //震动效果
		Intent intent =this.getIntent();
		String con =intent.getStringExtra("Contentzhi");
		vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE); 
		// Vibration waits 1000 ms and then alternates on and off. Repeat index 1 loops the pattern
		// from the first 50 ms pulse until cancel() is called, at the latest when this closes.
		vibrator.vibrate(new long[]{1000,50,50,100,50},1);
		 
		new AlertDialog.Builder(this)
		.setTitle("日程管理闹钟")
		.setMessage(con).setPositiveButton("关掉它", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//关闭震动效果
				vibrator.cancel(); 
				finish();
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		}).show();
	}

	@Override
	protected void onDestroy() {
		vibrator.cancel();
		super.onDestroy();
	}

}
