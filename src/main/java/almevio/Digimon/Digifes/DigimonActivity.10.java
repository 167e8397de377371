package almevio.Digimon.Digifes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;

public class DigimonActivity extends Activity {
	AlertDialog ad = null;
	
	RelativeLayout rl2;
	RelativeLayout rl3;
	RelativeLayout b1;
	RelativeLayout b2;
	
	Dialog digiInfo;
	
	boolean onCustumTheme = false;

	/**
	 * Handles the option menu ids 2, 3, 5 and 6 and returns true for them. Any other id returns
	 * false.
	 */
	private boolean itemCallback(MenuItem i) {
		boolean quitAll = false;
		switch (i.getItemId()) {
		case 3:
			digimonView(true, 0);
			
			quitAll = true;
			break;
		case 2:
			// Shows the app's version name in an info dialog.
			RelativeLayout dialogLayout1 = (RelativeLayout)View.inflate(this,R.layout.info, null);
			TextView tt = (TextView) dialogLayout1.findViewById(R.id.tv2);
			PackageInfo pi;
			// If the package lookup fails, tv2 keeps the text from the layout and the dialog still
			// opens.
			try {
				pi = this.getPackageManager().getPackageInfo(getPackageName(), 0);
				tt.setText(pi.versionName + " "+getResources().getString(R.string.version));
			} catch (PackageManager.NameNotFoundException e) {

			}
			
			// This local ad hides the field of the same name.
			AlertDialog ad = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.info)).setView(dialogLayout1).setPositiveButton(getResources().getString(R.string.close), null).show();
			// The width is set after show() so it overrides the window's default size. For
			// example, 310 dip at a density of 2.0 gives 620 px.
			WindowManager.LayoutParams params = ad.getWindow().getAttributes();
			params.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 310, getResources().getDisplayMetrics());
			ad.getWindow().setAttributes(params); 
			
			quitAll = true;
			break;
		case 5:
			RelativeLayout dialogLayout4 = (RelativeLayout)View.inflate(this,R.layout.pref, null); 
			final Button btn = (Button) dialogLayout4.findViewById(R.id.set);
			final TextView tv = (TextView) dialogLayout4.findViewById(R.id.currentTamer);
			final CheckBox cb = (CheckBox) dialogLayout4.findViewById(R.id.currentPow);
			//테마 선택 스피너
			final Spinner sp = (Spinner) dialogLayout4.findViewById(R.id.themeSpinner);
			
			// A null or empty tamer name is replaced with the noname string, so the label is never
			// blank.
			if(DigimonService.set2==null || DigimonService.set2.length()==0)
				DigimonService.set2 = getResources().getString(R.string.noname);
			tv.setText(DigimonService.set2);
			cb.setChecked(DigimonService.ps);
			
			// The check state is derived from ps rather than from the box, so the box and ps stay
			// equal after each click.
			cb.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cb.setChecked(!DigimonService.ps);
					DigimonService.ps = !DigimonService.ps;
					
				}
			});
			
			btn.setOnClickListener(new Button.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final LinearLayout linear = (LinearLayout) View.inflate(DigimonActivity.this, R.layout.query, null);
					final EditText in = (EditText) linear.findViewById(R.id.titleText);
					// The name field is limited by a ByteCalc filter built with 16 and "KSC5601".
					in.setFilters(new InputFilter[]{ new ByteCalc(16, "KSC5601")  }); 
					in.setSingleLine(true);
				    
					final AlertDialog ad = new AlertDialog.Builder(DigimonActivity.this).setTitle(getResources().getString(R.string.enterTamer)).setView(linear).show();
					//키보드를 항상 보이게 한다.
					ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					
					in.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						//쿼리 폼의 액션을 정의합니다.
						@Override
						public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
							// arg1 is the action id. IME_NULL also covers the Enter key of a
							// hardware keyboard.
							if (EditorInfo.IME_ACTION_DONE == arg1 || KeyEvent.KEYCODE_ENTER == arg1 ||  arg1 == EditorInfo.IME_NULL) {
								//완료 또는 엔터 입력 시 테이머 이름을 저장합니다.
								if(in.length() == 0){
									tv.setText(getResources().getString(R.string.noname));
									DigimonService.set2 =getResources().getString(R.string.noname);
								}else{
									tv.setText(in.getText());
									DigimonService.set2 = in.getText().toString();
								}
								InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(in.getWindowToken(), 0);
								ad.dismiss();
							}
							// Returning false leaves the event to the default handling as well.
							return false;
						}
					});
				}
			});
			
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.theme, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp.setAdapter(adapter);
			// set1 holds the theme as a 1-based number, and 14 is the custom theme. The spinner is
			// 0-based, so 14 maps to position 13.
			if(DigimonService.set1 == 14){
				onCustumTheme = true;
			}else{
				onCustumTheme = false;
			}
			sp.setSelection(DigimonService.set1-1);
			
			sp.setPrompt(getResources().getString(R.string.selectTheme));
			// The spinner also reports its initial selection, so this runs once when the dialog
			// opens.
			sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				public void onItemSelected(AdapterView<?> parent, View view, int position,
						long id) {
					// onCustumTheme is flipped rather than set. When set1 is already 14, the
					// initial report turns it false, so the custom editor does not open by itself.
					// A later pick of position 13 turns it true and shows the editor.
					if(position==13){
						onCustumTheme = !onCustumTheme;
						//커스텀 테마를 직접 설정합니다.
						//해당 커스텀 테마는 3 * 2, 총 6개의 시크바를 가지고 있습니다.
						HorizontalScrollView rlCustom = (HorizontalScrollView)View.inflate(DigimonActivity.this,R.layout.customtheme, null); 
						
						final Spinner sp1 = (Spinner) rlCustom.findViewById(R.id.themeSpinner1);
						final Spinner sp2 = (Spinner) rlCustom.findViewById(R.id.themeSpinner2);
						//샘플 이미지로 색상 변경을 미리 보여준다.
						final ImageView is1 = (ImageView) rlCustom.findViewById(R.id.imageSample1);
						final ImageView is2 = (ImageView) rlCustom.findViewById(R.id.imageSample2);
						
						final ImageView iv1 = (ImageView) rlCustom.findViewById(R.id.themeDigivice);
						final ImageView iv2 = (ImageView) rlCustom.findViewById(R.id.themeDigivice2);
						final ImageView iv3 = (ImageView) rlCustom.findViewById(R.id.themeButtonA);
						final ImageView iv4 = (ImageView) rlCustom.findViewById(R.id.themeButtonB);
						final ImageView iv5 = (ImageView) rlCustom.findViewById(R.id.themeButtonC);
						final ImageView iv6 = (ImageView) rlCustom.findViewById(R.id.themeButtonR);
						
						final TextView tv1 = (TextView) rlCustom.findViewById(R.id.seekBarText1);
						final TextView tv2 = (TextView) rlCustom.findViewById(R.id.seekBarText2);
						final TextView tv3 = (TextView) rlCustom.findViewById(R.id.seekBarText3);
						final TextView tv4 = (TextView) rlCustom.findViewById(R.id.seekBarText4);
						final TextView tv5 = (TextView) rlCustom.findViewById(R.id.seekBarText5);
						final TextView tv6 = (TextView) rlCustom.findViewById(R.id.seekBarText6);
						
						final ImageView ivThemeSheet = (ImageView) rlCustom.findViewById(R.id.themeSheet);
						
						final SeekBar sbR1 = (SeekBar) rlCustom.findViewById(R.id.seekBarCustom1);
						final SeekBar sbG1 = (SeekBar) rlCustom.findViewById(R.id.seekBarCustom2);
						final SeekBar sbB1 = (SeekBar) rlCustom.findViewById(R.id.seekBarCustom3);
						
						final SeekBar sbR2 = (SeekBar) rlCustom.findViewById(R.id.seekBarCustom4);
						final SeekBar sbG2 = (SeekBar) rlCustom.findViewById(R.id.seekBarCustom5);
						final SeekBar sbB2 = (SeekBar) rlCustom.findViewById(R.id.seekBarCustom6);
						
						//겹쳐진 이미지들을 앞으로 가져온다.
						iv1.bringToFront();
						iv2.bringToFront();
						iv3.bringToFront();
						iv4.bringToFront();
						iv5.bringToFront();
						iv6.bringToFront();
						
						//시크바 이벤트 설정 (색상 변경)
						setSeekListner(sbR1, 1, tv1, is1, iv1);
						setSeekListner(sbG1, 2, tv2, is1, iv1);
						setSeekListner(sbB1, 3, tv3, is1, iv1);
						
						setSeekListner(sbR2, 4, tv4, is2, iv2, iv3, iv4, iv5, iv6);
						setSeekListner(sbG2, 5, tv5, is2, iv2, iv3, iv4, iv5, iv6);
						setSeekListner(sbB2, 6, tv6, is2, iv2, iv3, iv4, iv5, iv6);
						
						// The color filters start from the stored r1/g1/b1 and r2/g2/b2 values.
						float[] colorMat;
						float distR, distG, distB;
			    		ColorFilter colorFilter;
						//저장된 색상으로 초기 필터와 시크바 값을 설정한다.
						for(int i = 0; i<2; i++){
							if(i ==0){
								distR = DigimonService.r1/255.0f; distG = DigimonService.g1/255.0f; distB = DigimonService.b1/255.0f;
							}else{
								distR = DigimonService.r2/255.0f; distG = DigimonService.g2/255.0f; distB = DigimonService.b2/255.0f;
							}
				    		// Each color channel is scaled by its stored value divided by 255, and
				    		// alpha stays unchanged. For example, r1 = 128 gives 0.502, which
				    		// keeps about half of the red. A value of 255 keeps a channel whole
				    		// and 0 removes it.
				    		colorMat = new float[] {
				    				   distR, 	    0, 	  0, 0, 0,
				    				     0,  	distG, 	  0, 0, 0,
				    				     0,      	    0, distB, 0, 0,
				    					 0, 	    0,    0, 1, 0 };
				    		colorFilter = new ColorMatrixColorFilter(colorMat);
				    		
				    		if(i==0){
				    			is1.setColorFilter(colorFilter);
				    			iv1.setColorFilter(colorFilter);
				    		}else{
				    			is2.setColorFilter(colorFilter);
				    			iv2.setColorFilter(colorFilter);
				    			iv3.setColorFilter(colorFilter);
				    			iv4.setColorFilter(colorFilter);
				    			iv5.setColorFilter(colorFilter);
				    			iv6.setColorFilter(colorFilter);
				    		}
				    		sbR1.setProgress(DigimonService.r1);
				    		sbR2.setProgress(DigimonService.r2);
				    		sbG1.setProgress(DigimonService.g1);
				    		sbG2.setProgress(DigimonService.g2);
				    		sbB1.setProgress(DigimonService.b1);
				    		sbB2.setProgress(DigimonService.b2);
						}
						
						
						ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(DigimonActivity.this, R.array.digivice, android.R.layout.simple_spinner_item);
						ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(DigimonActivity.this, R.array.sheet, android.R.layout.simple_spinner_item);
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						sp1.setAdapter(adapter);
						sp2.setAdapter(adapter2);
						// themeDigivice and themeSheet are used directly as 0-based spinner
						// positions.
						sp1.setSelection(DigimonService.themeDigivice);
						sp2.setSelection(DigimonService.themeSheet);
						
						sp1.setPrompt(getResources().getString(R.string.selectTheme));
						sp2.setPrompt(getResources().getString(R.string.selectTheme));
						sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							//디지바이스 테마 설정...
							public void onItemSelected(AdapterView<?> parent, View view, int position,
									long id) {
								// Only positions 0 and 1 swap images and sizes. For any other
								// position only themeDigivice is stored.
								if(position ==0){
									iv1.setImageResource(R.drawable.brick0_th1); 
									iv2.setImageResource(R.drawable.brick_th2);
									iv3.setImageResource(R.drawable.brick0_th3); 
									iv4.setImageResource(R.drawable.brick0_th3); 
									iv5.setImageResource(R.drawable.brick0_th3);
									iv6.setImageResource(R.drawable.brick0_th4);
									// iv1 is sized in dip through its layout params, which are
									// converted to pixels for the current display.
									iv1.getLayoutParams().width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135, getResources().getDisplayMetrics());
									iv1.getLayoutParams().height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 81, getResources().getDisplayMetrics());
									setLayout(iv2, 80, 56, 14, 0, 6, 0);
									setLayout(iv3, 9, 9, 17, 0, 103, 0);
									setLayout(iv4, 9, 9, 37, 0, 103, 0);
									setLayout(iv5, 9, 9, 56, 0, 103, 0);
									setLayout(iv6, 3, 3, 49, 0, 96, 0);
									setLayout(ivThemeSheet, 45, 43, 20, 0, 20, 0);
									
								}else if(1==position){
									iv1.setImageResource(R.drawable.pendle0_th1); 
									iv2.setImageResource(R.drawable.pendle0_th2);
									iv3.setImageResource(R.drawable.pendle0_th3); 
									iv4.setImageResource(R.drawable.pendle0_th3); 
									iv5.setImageResource(R.drawable.pendle0_th3);
									iv6.setImageResource(R.drawable.pendle0_th4);
									iv1.getLayoutParams().width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 134, getResources().getDisplayMetrics());
									iv1.getLayoutParams().height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 79, getResources().getDisplayMetrics());
									setLayout(iv2, 67, 62, 10, 0, 16, 0);
									setLayout(iv3, 13, 13, 16, 0, 102, 0);
									setLayout(iv4, 13, 13, 34, 0, 102, 0);
									setLayout(iv5, 13, 13, 53, 0, 102, 0);
									setLayout(iv6, 4, 4, 48, 0, 99, 0);
									setLayout(ivThemeSheet, 45, 43, 19, 0, 27, 0);
								}
								// The pick is stored at once, so cancelling the custom dialog does
								// not undo it.
								DigimonService.themeDigivice = position;
							}

							public void onNothingSelected(AdapterView<?> parent) {
								
							}
						});
						sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							//시트 배경 설정...
							public void onItemSelected(AdapterView<?> parent, View view, int position,
									long id) {
								// Positions 0 to 8 map to gbg0 to gbg8. Other positions only store
								// themeSheet.
								if(position ==0){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg0)));
								}else if(1==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg1)));
								}else if(2==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg2)));
								}else if(3==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg3)));
								}else if(4==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg4)));
								}else if(5==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg5)));
								}else if(6==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg6)));
								}else if(7==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg7)));
								}else if(8==position){
									ivThemeSheet.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gbg8)));
								}
								// Like themeDigivice, this is stored as soon as an item is picked.
								DigimonService.themeSheet = position;
							}

							public void onNothingSelected(AdapterView<?> parent) {
								
							}
						});
						
						
						if(onCustumTheme){
							new AlertDialog.Builder(DigimonActivity.this).setTitle(getResources().getString(R.string.custom)).setView(rlCustom)
							.setPositiveButton(getResources().getString(R.string.confirm), new Dialog.OnClickListener() {
								//확인 시 커스텀 테마를 적용하고 저장한다.
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Position is 13 here, so set1 becomes 14.
									DigimonService.set1 = (byte) (position+1);
									setTheme();
									// Only the custom confirm raises goSave. The plain theme
									// branch below sets set1 without it.
									DigimonService.goSave = true;
								}
							}).show();
						}
					}else{
						onCustumTheme = false;
						// A normal theme is applied as soon as it is picked, with no confirm step.
						DigimonService.set1 = (byte) (position+1);
						setTheme();
					}
				}
				
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
			
			// The confirm button only closes this dialog. The changes were already written by the
			// listeners.
			new AlertDialog.Builder(DigimonActivity.this).setTitle(getResources().getString(R.string.pref)).setView(dialogLayout4)
			.setPositiveButton(getResources().getString(R.string.confirm), null).show();
			quitAll = true;
			break;
		case 6:
			RelativeLayout dialogLayout3 = (RelativeLayout)View.inflate(this,R.layout.thanks, null);
			ListView lv = (ListView) dialogLayout3.findViewById(R.id.thanks);
			// A divider height of 0 lets the header rows and the indented names read as one list.
			lv.setDividerHeight(0);
			ArrayList<String> strList = new ArrayList<String>();
			// Rows that start with " [" are section headers, and rows indented by two spaces are
			// entries under them.
			strList.add(" ["+getResources().getString(R.string.dot)+"]");
			strList.add("  별빛고래");
			strList.add("  푸른나무");
			strList.add("  구름사탕");
			strList.add("  바람소리");
			strList.add("  달빛여우");
			strList.add("  이가상(새벽별)");
			strList.add("  Mira");
			strList.add("  모래시계");
			strList.add("  초록별");
			strList.add("  sigma7");
			strList.add("  tomatoboy");
			strList.add(" [" + getResources().getString(R.string.digiInfo) +"]");
			strList.add("  K12盾");
			strList.add("  nimbus");
			strList.add("  Glow");
			strList.add(" [" + getResources().getString(R.string.trans) +"]");
			strList.add("  nimbus [Chinese]");
			strList.add("  RivoX [Indonesian]");
			strList.add("  Leo077 [Spanish]");
			strList.add("  Nordkid22 [Finnish]");
			strList.add("  Max Mustermann [German]");
			strList.add("  PixelRedux [Portuguese]");
			strList.add("  Deniz Örnek [Turkish]");
			strList.add("  Gio42 [Italian]");
			ArrayAdapter<String> adp = new ArrayAdapter<String>(this, R.layout.userview, strList);
			lv.setAdapter(adp);
			AlertDialog ad3 = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.thanks)).setView(dialogLayout3).setPositiveButton(getResources().getString(R.string.close), null).show();
			WindowManager.LayoutParams params3 = ad3.getWindow().getAttributes();
			// Same fixed 310 dip width as the info dialog, applied after show().
			params3.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 310, getResources().getDisplayMetrics());
			ad3.getWindow().setAttributes(params3);
			quitAll = true;
			break;
		// Unknown ids return false.
		default:
			break;
		}
		return quitAll;
	}
}
