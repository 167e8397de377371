package almevio.Digimon.Digifes;

import android.app.Activity;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class DigimonActivity extends Activity {

	private void setLayout(ImageView imageView, int width, int height, int up, int down,
			int left, int right) {

		// Converts dp to pixels, truncated by the cast. For example, 10 dp at density 1.5 gives 15
		// px.
		imageView.getLayoutParams().width = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, width, getResources()
						.getDisplayMetrics());

		imageView.getLayoutParams().height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, height, getResources()
						.getDisplayMetrics());

		int resultUP = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, up, getResources()
						.getDisplayMetrics());

		int resultDOWN = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, down, getResources()
						.getDisplayMetrics());

		int resultLEFT = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, left, getResources()
						.getDisplayMetrics());

		int resultRIGHT = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, right, getResources()
						.getDisplayMetrics());

		RelativeLayout.LayoutParams lp;
		// Copying the params keeps the width and height just set. The alignment rules below only
		// take effect under a RelativeLayout parent.
		lp = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
		lp.setMargins(resultLEFT, resultUP, resultRIGHT, resultDOWN);
		// Aligning to the left and top of themeDigivice makes the margins offsets from that view.
		lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.themeDigivice);
		lp.addRule(RelativeLayout.ALIGN_TOP, R.id.themeDigivice);
		imageView.setLayoutParams(lp);

	}

	private void setLayout(RelativeLayout layout, Drawable resId, int width,
			int height, int up, int down, int left, int right) {

		layout.getLayoutParams().width = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, width, getResources()
						.getDisplayMetrics());

		layout.getLayoutParams().height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, height, getResources()
						.getDisplayMetrics());

		int resultUP = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, up, getResources()
						.getDisplayMetrics());

		int resultDOWN = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, down, getResources()
						.getDisplayMetrics());

		int resultLEFT = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, left, getResources()
						.getDisplayMetrics());

		int resultRIGHT = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, right, getResources()
						.getDisplayMetrics());

		RelativeLayout.LayoutParams lp;
		lp = new RelativeLayout.LayoutParams(layout.getLayoutParams());
		lp.setMargins(resultLEFT, resultUP, resultRIGHT, resultDOWN);

		layout.setLayoutParams(lp);
		layout.setBackgroundDrawable(resId);

	}

	private void setColor(Drawable resId, int i, int j, int k) {
		float fi = (float) i;
		float fj = (float) j;
		float fk = (float) k;
		fi /= 255;
		fj /= 255;
		fk /= 255;
		// Row-major 4x5 color matrix that scales red, green and blue by the given 0-255 values
		// over 255, with no offsets and alpha kept at 1. For example, 128 gives about 0.5 and
		// halves that channel, while 255 leaves it unchanged.
		float colorMatrixTabel[] = { fi, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, fj,
				0.0f, 0.0f, 0.0f, 0.0f, 0.0f, fk, 0.0f, 0.0f, 0.0f, 0.0f,
				0.0f, 1.0f, 0.0f };

		ColorFilter cf = new ColorMatrixColorFilter(colorMatrixTabel);
		resId.setColorFilter(cf);

	}

	private void setSeekListner(SeekBar seekBtn, final int colorNum,
			final TextView view, final ImageView ... iv) {
		seekBtn.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only 1 to 6 store a value. Any other colorNum still updates the text and
				// reapplies the first color, or the second if it is above 3.
				if (1 == colorNum) {
					DigimonService.r1 = progress;
				} else if (2 == colorNum) {
					DigimonService.g1 = progress;
				} else if (3 == colorNum) {
					DigimonService.b1 = progress;
				} else if (4 == colorNum) {
					DigimonService.r2 = progress;
				} else if (5 == colorNum) {
					DigimonService.g2 = progress;
				} else if (6 == colorNum) {
					DigimonService.b2 = progress;
				}
				view.setText(String.valueOf(progress));

				float fi;
				float fj;
				float fk;
				
				// colorNum 1-3 edit the first color, 4-6 the second
				if (3 < colorNum) {
					fi = DigimonService.r2 / 255.0f;
					fj = DigimonService.g2 / 255.0f;
					fk = DigimonService.b2 / 255.0f;

				} else {
					fi = DigimonService.r1 / 255.0f;
					fj = DigimonService.g1 / 255.0f;
					fk = DigimonService.b1 / 255.0f;

				}

				// Built from all three stored values of the selected color, not just the moved
				// bar, so every view shows the complete current color.
				float colorMatrixTable[] = { fi, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
						fj, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, fk, 0.0f, 0.0f, 0.0f,
						0.0f, 0.0f, 1.0f, 0.0f };

				ColorFilter cf = new ColorMatrixColorFilter(colorMatrixTable);
				
				// If no views are passed, only the stored value and the text change.
				for (int i = 0; i < iv.length; i++) {
					iv[i].setColorFilter(cf);
				}

			}

		});
		

	}

}
