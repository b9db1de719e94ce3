/*
 * Puts the shared static logoBitmap into the current activity's imglogo view. If logoBitmap is
 * null, the view keeps its layout image, so the bitmap must be stored before construction.
 */
package com.dalbevia.abstractclass;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalbevia.R;

public class MainFooter {
	public static Bitmap bitmap ;
	public static Bitmap logoBitmap;
	private Activity activity;
	private ImageView imgLogo;

	public MainFooter(Activity activity){
		this.activity = activity;
		init();
	}
	
	private void init(){
		imgLogo = (ImageView) activity.findViewById(R.id.imglogo);
		setDefaultValues();
	}
	
	private void setDefaultValues(){
		if (logoBitmap!=null) {
			imgLogo.setImageBitmap(logoBitmap);
		}
	}
}
