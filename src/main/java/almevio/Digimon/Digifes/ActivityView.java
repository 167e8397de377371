/*
 * Draws a dot grid over a themed background on a SurfaceView, from its own thread. surfaceCreated
 * starts that thread, which loops: it spins until DigimonService.superThread is false, sets
 * superDraw, renders into an off-screen frame through drawBack, copies that frame to the locked
 * surface, clears superDraw and sleeps. drawBack rebuilds the background, the frame and the scaled
 * pixel bitmaps whenever canvas is null or the static ready flag is false. It then redraws the
 * white cells and the black cells from DigimonService.past on every pass. surfaceDestroyed nulls
 * the thread field, which ends the loop.
 */
package almevio.Digimon.Digifes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class ActivityView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	private SurfaceHolder holder;
	Bitmap pixWhite = null;
	Bitmap pixBlack = null;

	Bitmap frame=null;
	Canvas canvas;
	/**
	 * Volatile so that the render loop sees surfaceDestroyed clearing it; the loop runs only while
	 * it is non-null.
	 */
	private volatile Thread thread;

	/**
	 * Offsets that centre a 32-by-16 cell grid in the view, clamped to zero.
	 */
	float gW;
	float gH;
	/**
	 * Cell side in pixels: the view width divided by 31.
	 */
	int size;
	static boolean ready;
	static Bitmap background;
	static boolean superDraw;
	/**
	 * 15 dp in pixels; this many rows are cut from the top and bottom of the background source.
	 */
	int pixel2dip;
	
	public ActivityView(Context context) {
		super(context);
		holder = getHolder();
		holder.addCallback(this);

		pixWhite = BitmapFactory.decodeResource(context.getResources(), R.drawable.pixelwhite);
		pixBlack = BitmapFactory.decodeResource(context.getResources(), R.drawable.pixelblack);
	}
    
    void drawBack(){
        if(null==canvas||ready==false){
        	ready = true;
        	if(null!=frame){
        		// Recycling the old bitmaps before decoding new ones frees their pixel memory when
        		// the setup reruns.
        		frame.recycle();
        		frame=null;
        	}
        	if(null!=background){
        		background.recycle();
        		background=null;
        	}
        	// Theme 14 picks the background by themeSheet, 0 to 8. Themes 1 to 13 map in pairs: 1
        	// goes to gbg0, 2 and 3 go to gbg1, and so on up to 12 and 13, which go to gbg6. Any
        	// other theme decodes nothing.
        	if(14==DigimonService.themeNumber){
        		if(0==DigimonService.themeSheet){
        			background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg0);
        		}else if(1==DigimonService.themeSheet){
        			background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg1);
        		}else if(2==DigimonService.themeSheet){
        			background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg2);
        		}else if(3==DigimonService.themeSheet){
        			background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg3);
        		}else if(4==DigimonService.themeSheet){
        			background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg4);
        		}else if(5==DigimonService.themeSheet){
        			background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg5);
        		}else if(6==DigimonService.themeSheet){
        			background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg6);
        		}else if(7==DigimonService.themeSheet){
        			background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg7);
        		}else if(8==DigimonService.themeSheet){
        			background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg8);
        		}
        	}else if(1==DigimonService.themeNumber){
        		background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg0);
        	}else if(2==DigimonService.themeNumber||3==DigimonService.themeNumber){
        		background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg1);
        	}else if(4==DigimonService.themeNumber||5==DigimonService.themeNumber){
        		background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg2);
        	}else if(6==DigimonService.themeNumber||7==DigimonService.themeNumber){
        		background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg3);
        	}else if(8==DigimonService.themeNumber||9==DigimonService.themeNumber){
        		background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg4);
        	}else if(10==DigimonService.themeNumber||11==DigimonService.themeNumber){
        		background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg5);
        	}else if(12==DigimonService.themeNumber||13==DigimonService.themeNumber){
        		background = BitmapFactory.decodeResource(this.getResources(), R.drawable.gbg6);
        	}

        	frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        	canvas = new Canvas(frame);
			background = Bitmap.createScaledBitmap(background, this.getWidth(),this.getHeight(),true);

			// Example: a 1080 px wide view gives size 34. Then 32 cells span 1088 px, so gW is
			// (1080-1088)/2 = -4, which is clamped to 0 below.
			size = getWidth()/31;
			gW = (this.getWidth()-(size*32))/2.0f;
			gH = (this.getHeight()-(size*16))/2.0f;
			// Replaces the originals with size-by-size squares, so a later rerun scales the
			// already scaled bitmaps.
			pixWhite=Bitmap.createScaledBitmap(pixWhite,size,size,true);
			pixBlack=Bitmap.createScaledBitmap(pixBlack,size,size,true);
			
			if(0>gW){
				gW=0;
			}
			if(0>gH){
				gH=0;
			}
			
			pixel2dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, this.getResources().getDisplayMetrics());
        }
        try{
        	// The source rect skips pixel2dip rows at the top and bottom, stretching the middle of
        	// the background over the whole view; any failure is ignored.
        	canvas.drawBitmap(background, new Rect(0,pixel2dip,getWidth(),getHeight()-pixel2dip), new Rect(0,0,getWidth(),getHeight()), null);
        }catch(Exception e){}
        
        short j;
        // Fills 16 rows by 36 columns of white cells. Columns start at x 0 without gW, while rows
        // are offset by gH.
        for(short i=0;i<16;i++){
        	for(j=0;j<36;j++){
        		canvas.drawBitmap(pixWhite, j*size, i*size+gH, null);
        	}
        }
        
        // past holds pairs: an even index is the row and the next is the column, shifted 8 cells
        // right of gW. Holding the lock keeps its size steady during the walk, and a pair without
        // its second entry throws and is skipped.
        synchronized(DigimonService.past){
	        for(int i=0;i<DigimonService.past.size();i+=2){
	    		try{
		        	canvas.drawBitmap(pixBlack, gW+(DigimonService.past.get(i+1).byteValue()*size)+(size*8), gH+(DigimonService.past.get(i).byteValue()*size), null);
	    		}catch(Exception e){}
	        }
        }
    }

    @Override
	public void surfaceCreated(SurfaceHolder holder) {
    	thread = new Thread(this);
    	thread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		thread = null;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void run() {
		try{
			while (thread != null) {
		        // The canvas is unlocked and posted only if one was obtained.
		        Canvas c = holder.lockCanvas();
		        try{
			        // wait until the service has finished its own drawing
			        while(true){
			        	if(!DigimonService.superThread){
			        		break;
			        	}
			        }
			        // superDraw stays true from here until the frame is posted.
			        superDraw = true;
			        drawBack();
			        c.drawBitmap(frame, 0, 0, null);
		        }finally{
		        	if(c != null) holder.unlockCanvasAndPost(c);
		        }
		        superDraw = false;

				try{
		        	// The 10 ms pause caps the loop near 100 passes per second.
		        	Thread.sleep(10);
				}catch(Exception e){}
			}
        }catch (Exception e){}
	}
}
