/*
 * Draws a bar chart onto the view: horizontal grid lines with right-aligned vertical labels, a
 * vertical axis at the left, then one bar per value scaled against a fixed 0 to 120 range. Each
 * bar except the last gets its value above it and its horizontal label below it. Every size,
 * offset and text size is parsed from string or integer resources on each draw, so those resources
 * must hold numeric text. Only the data constructor sets the value and label arrays, and it turns
 * null arrays into empty ones.
 */
package com.dalbevia.graph;

import android.content.Context;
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

public class DrawRactShareOfWalletData extends View {

	Context context;

	private float[] values;
	private String[] horlabels;
	private String[] verlabels;
	private boolean type;

	public static boolean BAR = true;
	public static boolean LINE = false;
	WindowManager mWinMgr;
	private Paint paintBottomSaprator;
	Paint paint = new Paint();
	Paint paint1;
	private Canvas mCanvas = new Canvas();
	private int blueTop = Color.parseColor("#5c82da");
	private int bluebottom = Color.parseColor("#5c82da");
	int[] colorArray = { Color.BLACK, Color.BLUE, Color.CYAN, Color.DKGRAY,
			Color.GRAY, Color.GREEN, Color.LTGRAY, Color.MAGENTA, Color.RED,
			Color.YELLOW, Color.WHITE, Color.GREEN, Color.BLUE, Color.MAGENTA };

	/**
	 * Keeps the given arrays as they are, and type decides whether draw renders bars; BAR is the
	 * only type draw handles.
	 */
	public DrawRactShareOfWalletData(Context context, float[] values,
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
		super.draw(mCanvas);
	}

	public DrawRactShareOfWalletData(Context context) {
		super(context);
		this.context = context;
		paint = new Paint();
		paint1 = new Paint();
		paintBottomSaprator = new Paint();
		super.draw(mCanvas);
	}

	public DrawRactShareOfWalletData(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint1 = new Paint();
		paintBottomSaprator = new Paint();
		super.draw(mCanvas);
	}

	@Override
	public void draw(Canvas canvas) {

		float border = Float.parseFloat(context
				.getString(R.string.graph_border_sh));
		// The left edge of the plot is four borders in, which leaves room for the vertical labels
		// drawn to its left.
		float horstart = border * 4;

		float height = getHeight() - 3;
		float width = getWidth() - 1;
		float max = getMax();
		float min = getMin();
		float diff = max - min;
		float graphheight = height - 2 * border;
		float graphwidth = width - 2 * border;
		paint.setTextAlign(Align.LEFT);
		// vers is the number of gaps between vertical labels, so the labels are spread evenly from
		// the top border down to the baseline.
		int vers = verlabels.length - 1;
		paint1.setColor(Color.BLACK);		
		// verLabeling :
		for (int i = 0; i < verlabels.length; i++) {
			// With border 20, graphheight 400 and 5 labels, y is 20, 120, 220, 320 and 420, so the
			// last label sits on the baseline at border + graphheight.
			float y = ((graphheight / vers) * i) + border;
			// The last line is the baseline and gets the resource stroke width and color, while
			// the other grid lines are thin and light gray.
			if (i == verlabels.length - 1) {
				paint1.setStrokeWidth(Float.parseFloat(context
						.getString(R.string.strokeWidth)));
				paint1.setColor(context.getResources().getColor(R.color.csindexheaderscore));
			} else {
				paint1.setStrokeWidth(1);
				paint1.setColor(Color.LTGRAY);
			}
			// The top label gets no line under it, only its text.
			if (i > 0) {
				canvas.drawLine(horstart, y, width, y, paint1);
			}

			paint1.setTypeface(Typeface.createFromAsset(
					context.getAssets(),
					HELVETICA_NEUE_BOLD_STRING));

			paint1.setTextSize(Float.parseFloat(context.getString(R.string.graph_rating_text_size)));

			// The text color replaces the line color only after the line is drawn, and the next
			// pass sets its line color again.
			paint1.setColor(Color.parseColor("#595857"));
			paint1.setTextAlign(Align.RIGHT);
			canvas.drawText(verlabels[i],
					Float.parseFloat(context
							.getString(R.string.graph_ratting_x_sh)), y, paint1);

		}
		int hors = horlabels.length - 1;
		for (int i = 0; i < horlabels.length; i++) {
			paint1.setColor(context.getResources().getColor(R.color.csindexheaderscore));
			// Only i == 0 draws anything here, at x = horstart: the vertical axis from the bottom
			// border up to border + 5 plus the short_verline integer.
			float x = ((graphwidth / hors) * i) + horstart;
			if (i == 0) {
				paint1.setStrokeWidth(Float.parseFloat(context
						.getString(R.string.strokeWidth)));				
				canvas.drawLine(
						x,
						height
								- (Float.parseFloat(context
										.getString(R.string.graph_border_sh))),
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
		paint1.setTypeface(Typeface.createFromAsset(
				context.getAssets(),
				HELVETICA_NEUE_BOLD_STRING));
		paint1.setColor(Color.parseColor("#595857"));
		int minus = 5;
		// When max equals min, diff would be zero and no bars are drawn. With no values, max and
		// min stay at their opposite sentinels, so they differ and the loop below simply runs zero
		// times.
		if (max != min) {

			if (type == BAR) {
				int j = 0;
				float datalength = values.length;
				// Each value gets an equal slot, for example 400 pixels of plot width over 10
				// values gives colwidth 40.
				float colwidth = (width - 2 * border) / datalength;
				for (int i = 0; i < values.length; i++) {
					float val = values[i] - min;
					// rat is the value's share of the range. Against 0 to 120, a value of 30 gives
					// 0.25, so h is a quarter of graphheight and top is that far above the
					// baseline.
					float rat = val / diff;

					float h = graphheight * rat;

					// Both branches set the same blueTop to bluebottom gradient over the full view
					// height, so every bar gets the same fill. j only counts to 7 and resets.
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

					// right - left works out to colwidth - 3, for example 37 for colwidth 40.
					// col_width_total is half of that, so the rectangle spans halfColWidth on each
					// side of the slot center.
					float left = (i * colwidth) + horstart + minus;
					float top = (border - h) + graphheight;
					float right = ((i * colwidth) + horstart
							+ (colwidth - 1) - minus) + 8;
					float bottom = height - border;

					float col_width_total = (right - left) / 2;
					final float half_colwidth = Float.parseFloat(context.getString(R.string.halfColWidth));

					paintBottomSaprator.setTextSize(paint1.getTextSize() / 2);
					paintBottomSaprator.setTypeface(Typeface.DEFAULT_BOLD);
					paintBottomSaprator.setTextAlign(Align.CENTER);
					paintBottomSaprator.setColor(Color.parseColor("#595857"));
					// A "|" tick is drawn at the bar center on the baseline.
					canvas.drawText("|", ((right - left) / 2) + left, bottom,
							paintBottomSaprator);
					canvas.drawRect(left + col_width_total - half_colwidth,
							top, right - col_width_total + half_colwidth,
							bottom, paint);
					j++;
					
					// The last value gets a bar but no value text or horizontal label. Values
					// without a horizontal label get no label.
					if (i < (values.length - 1)) {
						paint1.setTextSize(Float.parseFloat(context.getString(R.string.graph_category_text_size)));

						float graph_cat_val_y = Float.parseFloat(context
								.getString(R.string.graph_cat_val_y));

						float fv = values[i];
						String valueText;
						// Whole numbers lose the decimal part: 12.0 becomes "12" while 12.5 stays
						// "12.5". A value of 0 gets no text at all.
						if ((fv - Math.floor(fv)) == 0)
							valueText = "" + (int)Math.floor(fv);
						else
							valueText = "" + fv;

						if (fv == 0) {
							valueText = "";
						}
						canvas.drawText(valueText, ((right - left) / 2) + left, top
								- graph_cat_val_y, paint1);
						
						if (i < horlabels.length)
							canvas.drawText(horlabels[i],
									((right - left) / 2) + left, 3 + height, paint1);
					}
				}
			} 
		}

	}

	/**
	 * Returns 120 as soon as values has any element, whatever the values are, and
	 * -Integer.MAX_VALUE when values is empty. Bars therefore scale against a fixed top rather
	 * than the data.
	 */
	private float getMax() {
		float largest = -Integer.MAX_VALUE;
		for (int i = 0; i < values.length; i++) {
			largest = 120;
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

	/**
	 * Asset font file loaded with Typeface.createFromAsset for the labels and values.
	 */
	private static final String HELVETICA_NEUE_BOLD_STRING = "helveticabold.ttf";	
}
