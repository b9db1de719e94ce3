/*
 * Draws a bar chart of values against a fixed 0 to 6 range, with grid lines, vertical labels, a
 * left axis, and one bar with a baseline tick per value. Bar width is scaled from the halfColWidth
 * resource by the number of horizontal labels, and the bar rectangle is built one of two ways
 * depending on screen density. Value text appears only in landscape, using the orientation
 * captured at construction. Horizontal labels are filtered and formatted by the view mode in
 * ControllerCSIndex.btnSelect through ConstantsMethod.integerFormat. Each draw ends by calling
 * invalidate, so the view is drawn again.
 */
package com.dalbevia.graph;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.dalbevia.R;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.controller.ControllerCSIndex;

public class DrawRactWeeklyData extends View {

	Activity context;

	private float[] values;
	private String[] horlabels;
	private String[] verlabels;
	private boolean type;

	public static boolean BAR = true;
	public static boolean LINE = false;
	WindowManager mWinMgr;
	Paint paintBottomSaprator;
	Paint paint = new Paint();
	Paint paint1;
	Canvas mCanvas = new Canvas();
	private int blueTop = Color.parseColor("#5c82da");
	private int bluebottom = Color.parseColor("#5c82da");
	int[] colorArray = { Color.BLACK, Color.BLUE, Color.CYAN, Color.DKGRAY,
			Color.GRAY, Color.GREEN, Color.LTGRAY, Color.MAGENTA, Color.RED,
			Color.YELLOW, Color.WHITE, Color.GREEN, Color.BLUE, Color.MAGENTA };

	/**
	 * This is a snapshot taken in the constructor, so draw uses the orientation from when the view
	 * was created.
	 */
	private Configuration config;

	public DrawRactWeeklyData(Activity context, float[] values,
			String[] horlabels, String[] verlabels, boolean type) {
		super(context);
		this.context = context;
		if (values == null)
			this.values = new float[0];
		else
			this.values = values;
		if (horlabels == null)
			this.horlabels = new String[0];
		else
			this.horlabels = horlabels;
		if (verlabels == null)
			this.verlabels = new String[0];
		else
			this.verlabels = verlabels;
		this.type = type;

		paint = new Paint();
		paint1 = new Paint();
		paintBottomSaprator = new Paint();
		config = getResources().getConfiguration();
		super.draw(mCanvas);
	}

	public DrawRactWeeklyData(Activity context) {
		super(context);
		this.context = context;
		paint = new Paint();
		paint1 = new Paint();
		paintBottomSaprator = new Paint();
		config = getResources().getConfiguration();
		super.draw(mCanvas);
	}

	public DrawRactWeeklyData(Activity context, AttributeSet attrs) {

		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint1 = new Paint();
		paintBottomSaprator = new Paint();
		config = getResources().getConfiguration();
		super.draw(mCanvas);
	}

	@Override
	public void draw(Canvas canvas) {

		float border = Float.parseFloat(context
				.getString(R.string.graph_border));
		// The plot starts two borders in from the left, using the graph_border resource.
		float horstart = border * 2;

		float height = getHeight() - 3;
		float width = getWidth() - 1;
		float max = getMax();
		float min = getMin();
		float diff = max - min;
		float graphheight = height - 2 * border;
		float graphwidth = width - 2 * border;
		paint.setTextAlign(Align.LEFT);
		int vers = verlabels.length - 1;
		paint1.setColor(Color.BLACK);
		// verLabeling :
		for (int i = 0; i < verlabels.length; i++) {
			// Labels are spaced evenly from the top border down to the baseline. For example, 7
			// labels over 300 pixels of graph height fall every 50 pixels, starting at border.
			float y = ((graphheight / vers) * i) + border;
			if (i == verlabels.length - 1) {
				paint1.setStrokeWidth(Float.parseFloat(context
						.getString(R.string.strokeWidth)));
				paint1.setColor(context.getResources().getColor(R.color.csindexheaderscore));
			} else {
				paint1.setStrokeWidth(1);
				paint1.setColor(Color.LTGRAY);
			}
			// The top label gets only its text, and the last line drawn is the baseline with the
			// resource stroke width and color.
			if (i > 0) {
				canvas.drawLine(horstart, y, width, y, paint1);
			}

			paint1.setTextSize(Float.parseFloat(context
					.getString(R.string.graph_rating_text_size)));
			paint1.setColor(Color.parseColor("#595857"));
			paint1.setTypeface(Typeface.createFromAsset(context.getAssets(),
					HELVETICA_NEUE_BOLD_STRING));
			paint1.setTextAlign(Align.RIGHT);
			canvas.drawText(verlabels[i],
					Float.parseFloat(context.getString(R.string.graph_ratting_x)),
					y, paint1);

		}
		int hors = horlabels.length - 1;
		for (int i = 0; i < horlabels.length; i++) {
			paint1.setColor(context.getResources().getColor(R.color.csindexheaderscore));
			// Only the first label draws anything: the vertical axis at x = horstart, from height
			// minus the border up to border + 5 plus short_verline.
			float x = ((graphwidth / hors) * i) + horstart;
			if (i == 0) {
				float left_border = Float.parseFloat(context
						.getString(R.string.graph_border));
				paint1.setStrokeWidth(Float.parseFloat(context
						.getString(R.string.strokeWidth)));

				canvas.drawLine(
						x,
						height
								- left_border,
						x,
						(border + 5)
								+ (context.getResources().getInteger(
										R.integer.short_verline)), paint1);
			}
			// Right side graph aligment is change center
			paint1.setTextAlign(Align.CENTER);

		}
		paint1.setTextAlign(Align.CENTER);

		paint1.setTextSize(Float.parseFloat(context.getString(R.string.graph_date_txt_size)));
		paint1.setTypeface(Typeface.createFromAsset(context.getAssets(),
				HELVETICA_NEUE_BOLD_STRING));
		paint1.setColor(Color.parseColor("#595857"));
		int minus = 5;
		// Equal max and min would make diff zero, so no bars are drawn. Empty values leave the two
		// sentinels different, and the loop runs zero times.
		if (max != min) {

			if (type == BAR) {
				// A NullPointerException anywhere in the bar loop is caught below, and the
				// remaining bars are skipped for this draw.
				try {
					int j = 0;
					float datalength = values.length;
					float colwidth = (width - 2 * border) / datalength;
					for (int i = 0; i < values.length; i++) {
						float val = values[i] - min;
						// Against 0 to 6, a value of 3 gives rat 0.5, so the bar rises half the
						// graph height above the baseline.
						float rat = val / diff;

						float h = graphheight * rat;

						// Both branches set the same single-color gradient, so every bar gets the
						// same fill.
						if (j < 7) {
							paint.setShader(new LinearGradient(0, 0, 0,
									getHeight(), blueTop, bluebottom,
									Shader.TileMode.MIRROR));
						} else {
							j = 0;

							paint.setShader(new LinearGradient(0, 0, 0,
									getHeight(), blueTop, bluebottom,
									Shader.TileMode.MIRROR));
						}

						float left = (i * colwidth) + horstart + minus;
						float top = (border - h) + graphheight;
						// right - left equals colwidth - 3, so the slot center is left + (colwidth
						// - 3) / 2.
						float right = ((i * colwidth) + horstart + (colwidth - 1) - minus) + 8;
						float bottom = height - border;
						float col_width_total = (right - left) / 2;
						float half_colwidth = Float
								.parseFloat(context.getString(R.string.halfColWidth));
						// halfColWidth is scaled by label count. With a base of 6, up to 7 labels
						// give 12, 8 to 12 labels keep 6, 13 to 24 labels give 4, and more than 24
						// give 3.
						if (horlabels.length <= 7)
							half_colwidth = half_colwidth * 2f;
						else if (horlabels.length > 7 && horlabels.length <= 12) {
							// 8 to 12 labels keep the configured width
						} else if (horlabels.length > 12
								&& horlabels.length <= 24) {
							half_colwidth = (float) (half_colwidth / 1.5);
						} else {
							half_colwidth = half_colwidth / 2f;
						}

						float density = context.getApplicationContext()
								.getResources().getDisplayMetrics().density;

						paintBottomSaprator.setTextSize(paint1.getTextSize() / 2);
						paintBottomSaprator.setTextAlign(Align.CENTER);
						paintBottomSaprator.setColor(Color.parseColor("#595857"));
						canvas.drawText("|", ((right - left) / 2) + left,
								bottom, paintBottomSaprator);

						// At densities 0.75, 1.0 and 2.0 the rectangle takes its edges at
						// half_colwidth around the center (left + right) / 2. Otherwise left +
						// col_width_total gives that same center.
						if (density == 0.75f || density == 1.0f
								|| density == 2.0f) {
							canvas.drawRect(((left + right)) / 2f + half_colwidth, top,
									((left + right)) / 2f - half_colwidth, bottom, paint);
						} else {
							canvas.drawRect(left + col_width_total
									- half_colwidth, top, right
									- col_width_total + half_colwidth, bottom,
									paint);
						}

						j++;

						if (i < (values.length - 1)) {
							paint1.setTextSize(Float.parseFloat(context.getString(R.string.graph_category_text_size)));

							float graph_cat_val_y = Float
									.parseFloat(context.getString(R.string.graph_cat_val_y));
							float fv = values[i];

							String valueText;
							// Whole numbers drop the decimal part, so 4.0 prints "4" while 4.5
							// stays "4.5".
							if ((fv - Math.floor(fv)) == 0)
								valueText = "" + (int) Math.floor(fv);
							else
								valueText = "" + fv;

							// Values appear only in landscape, and a zero value prints as empty
							// text.
							if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
								canvas.drawText(fv == 0 ? "" : valueText,
										((right - left) / 2) + left, top
												- graph_cat_val_y, paint1);

							if (i < horlabels.length)
							try {
								// Numeric labels are drawn only when divisible by 3 (3, 6, 9 and
								// so on), while the year view draws every label. Any exception here,
								// such as from a non-numeric label, is caught below and the raw
								// label is drawn one pixel higher.
								int horlbl = ((Integer.parseInt(horlabels[i])) % 3);
									
								// Outside the year view, only labels whose number is divisible by
								// 3 are drawn. The year view draws every numeric label.
								if (horlbl == 0 && ControllerCSIndex.btnSelect != ControllerCSIndex.btnYear) {
									if (ControllerCSIndex.btnSelect == ControllerCSIndex.btnDay) {
										String text = ConstantsMethod.integerFormat(
												ConstantsMethod.format_0,
												horlabels[i]);									
										// In the day view, label 24 is shown as "00".
										if (Integer.parseInt(horlabels[i]) == 24)
											text = "00";
										canvas.drawText(text,
												((right - left) / 2) + left,
												3 + height, paint1);
									} else {
										canvas.drawText(ConstantsMethod.integerFormat(
												ConstantsMethod.format_0,
												horlabels[i]), ((right - left) / 2)
												+ left, 3 + height, paint1);
									}									
								}else if(ControllerCSIndex.btnSelect == ControllerCSIndex.btnYear){
									canvas.drawText(ConstantsMethod.integerFormat(
											ConstantsMethod.format_0,
											horlabels[i]), ((right - left) / 2)
											+ left, 3 + height, paint1);
								}
							} catch (Exception e) {
								canvas.drawText(horlabels[i], ((right - left) / 2)
										+ left, 2 + height, paint1);
							}
						}

					}
				} catch (NullPointerException e) {
				}
			}
		}
		// Requests another draw, so the chart is redrawn after each pass.
		invalidate();
	}

	/**
	 * Returns 6 once values has any element, and -Integer.MAX_VALUE when values is empty.
	 */
	private float getMax() {
		float largest = -Integer.MAX_VALUE;
		for (int i = 0; i < values.length; i++) {
			largest = 6;
		}
		return largest;
	}

	/**
	 * Returns 0 when values has any element, and Integer.MAX_VALUE when values is empty.
	 */
	private float getMin() {
		float smallest = Integer.MAX_VALUE;
		for (int i = 0; i < values.length; i++) {
			smallest = 0;
		}
		return smallest;
	}

	private static final String HELVETICA_NEUE_BOLD_STRING = "helveticabold.ttf";	
}
