package com.km.draw.paperartist.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.km.draw.paperartist.R;
import com.km.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoScreen extends Activity {
    /**
     * Latest generated result, shared statically; it is recycled once the next result is shown,
     * to free its pixels.
     */
    public static Bitmap bmp;
    private static final String TAG = "KM";
	private ImageView result = null;
	private Handler handler = null;
	private ImageView saveView = null;
	private boolean color = false;
	private Button button = null;
	public static Bitmap resultBmp;
	AdView adView = null;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ghoster);
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		result = (ImageView) findViewById(R.id.resultBMP);
		saveView = (ImageView)findViewById(R.id.btnSave);
		button = (Button)findViewById(R.id.changeColor);
		handler = new Handler();
		onEffect();
	}
	

	public void onColor(View v) { 
		// The buttons stay hidden until the background run finishes and the posted update shows
		// them again.
		color = !color;
		button.setVisibility(View.INVISIBLE);
		saveView.setVisibility(View.INVISIBLE);
		onEffect();
	}
	
	public void onEffect() { 
        // Efect bei Progress Dialog
        final ProgressDialog dialog = ProgressDialog.show(this, "",  "Creating Paper Art. Please Wait..", true);
        dialog.show();
        Runnable showImage = new Runnable(){
        	public void run(){
        		try {
	                // The view still shows the previous result, so it is recycled only once the
	                // new one has replaced it.
	                final Bitmap previous = bmp;
	                // Input always comes from PaperArtistScreen.bmp, so toggling colour
	                // re-processes the same source image.
	                bmp = detectEdges(PaperArtistScreen.bmp);
	                resultBmp = bmp;
	                // View updates must run on the main thread, so they go through the Handler
	                // created in onCreate.
	                handler.post(new Runnable() {
	                    public void run() {
	                    	if(color){
	                    		button.setText("Black Pencil");
	                    	}else{
	                    		button.setText("Color Pencil");
	                    	}
	                    	button.setVisibility(View.VISIBLE);
	                        result.setImageBitmap(resultBmp);
	                        if(previous!=null){
	                        	previous.recycle();
	                        }
	                        result.invalidate();
	                        saveView.setVisibility(View.VISIBLE);
	                        dialog.dismiss();
	                    }
	                });
	            Log.v(TAG, "Completed image generation");
	        	} catch (Exception e) {
					Log.v(TAG, "error image generation",e);
					dialog.dismiss();
				}
        	}
        };
        new Thread(showImage).start();
	}
	
	public Bitmap detectEdges(Bitmap img) {
		int width = img.getWidth();
		int height = img.getHeight();
		//result
		Bitmap greyscale = Bitmap.createBitmap(width, height,
				img.getConfig());
		//prepare the array for image manipulation
		int[] colourCopy = new int[width * height];
		// imgGS is indexed [x][y], column first, unlike the row-major colourCopy (index y * width
		// + x).
		int[][] imgGS = new int[width][height];
		img.getPixels(colourCopy, 0, width, 0, 0, width, height);
		//some pixel info
		int R, G, B, gs;
		int x, y;
		int[] colourArray;
		//make a copy for image manipulation
	    colourArray = new int[colourCopy.length];
	    System.arraycopy(colourCopy, 0, colourArray, 0, colourCopy.length);
		// forces every pixel to be fully opaque
		for (y = 0; y < height; y++) {
			for (x = 0; x < width; x++) {
				int index = y * width + x;
				int resultByte = 0;
				B = (colourArray[index] & 0x000000FF) >> 0; // get blue
				G = (colourArray[index] & 0x0000FF00) >> 8; // get green
				R = (colourArray[index] & 0x00FF0000) >> 16; // get red
				// RGB
				resultByte |= R << 16;
				resultByte |= G << 8;
				resultByte |= B << 0;
				resultByte |= 0xFF << 24;
				colourArray[index] = resultByte;
			}
		}
		// optional mask restricting which pixels are processed (not used)
		boolean bdr = false;
		boolean edgeBdr[][] = null;
		//cache color - used in lookup table
		Paint greyPaints[] = new Paint[256];
		//cache colours in an array
		for (int a = 0; a <= 255; a++) {
			Paint p = new Paint();
			p.setColor(Color.rgb(a, a, a));
			greyPaints[a] = p;
		}
		for (y = 0; y < height; y++) {
			for (x = 0; x < width; x++) {
				// While bdr is false the short-circuit skips edgeBdr, so its null value is never
				// read.
				if ((!bdr) || (edgeBdr[x][y])) {
					gs = toGrey(
							(colourArray[(y) * width + x] & 0x00FF0000) >>> 16,
							(colourArray[(y) * width + x] & 0x0000FF00) >>> 8,
							colourArray[(y) * width + x] & 0x000000FF);
					imgGS[x][y] = gs;
				}
			}
		}
		// The 3x3 neighbourhood needs a neighbour on every side, so the one-pixel border is
		// skipped and keeps the new bitmap's initial value 0.
		for (y = 1; y < height - 1; y++) {
			for (x = 1; x < width - 1; x++) {
				if ((!bdr) || (edgeBdr[x][y])) {
					// Sobel-style weights 1, 2, 1: mh subtracts the row above (y-1) from the row
					// below (y+1), so it responds to horizontal edges.
					int pixel1 = imgGS[x - 1][y - 1];
					int pixel2 = imgGS[x - 1][y - 1 + 2];
					int pixel3 = imgGS[x - 1 + 1][y - 1] * 2;
					int pixel4 = imgGS[x - 1 + 1][y - 1 + 2] * 2;
					int pixel5 = imgGS[x - 1 + 2][y - 1];
					int pixel6 = imgGS[x - 1 + 2][y - 1 + 2];
					// edge detection
					// Horizontal Mask Strength
					int mh = -pixel1 + pixel2 - pixel3 + pixel4 - pixel5
							+ pixel6;
					// mv subtracts the right column (x+1) from the left column (x-1) with the same
					// weights, so it responds to vertical edges.
					pixel1 = imgGS[x - 1][y - 1];
					pixel2 = imgGS[x - 1][y - 1 + 1] * 2;
					pixel3 = imgGS[x - 1][y - 1 + 2];
					pixel4 = imgGS[x - 1 + 2][y - 1];
					pixel5 = imgGS[x - 1 + 2][y - 1 + 1] * 2;
					pixel6 = imgGS[x - 1 + 2][y - 1 + 2];
					// Vertical Mask Strength
					int mv = pixel1 + pixel2 + pixel3 - pixel4 - pixel5
							- pixel6;
					// Flat areas give 0 and become white (255); any sum of 255 or more becomes
					// black. |mh| alone can reach 4 * 252 = 1008, so the clamp also keeps sg a
					// valid greyPaints index.
					int sg = 255 - clamp(Math.abs(mh) + Math.abs(mv));
					Paint cg = greyPaints[sg];
					colourArray[img.getWidth() * (y) + x] = cg.getColor();
					greyscale.setPixel(x, y, cg.getColor());
				}
			}
		}
		//get the selected frame from the resources and add it to the final bitmap
        Bitmap frame = BitmapFactory.decodeResource(getResources(),FrameSelector.frameSelected);
		Bitmap combinedBitmap = Bitmap.createScaledBitmap(frame, greyscale.getWidth(), 
				greyscale.getHeight(), true);
		frame.recycle();
		for(int k=0; k<greyscale.getWidth(); k++) //width
        {
           for(int m=0; m<greyscale.getHeight(); m++) //height
           {
              int pixel = greyscale.getPixel(k,m);
              int redValue = Color.red(pixel);
              int blueValue = Color.blue(pixel);
              int greenValue = Color.green(pixel);
              // Pixels with every channel at 200 or more (edge strength at most 55) leave the
              // frame visible; darker ones are drawn over it.
              if(redValue>=200 && blueValue>=200 && greenValue>=200){
            	  //don't set the pixel value of the final image
              }else{
            	  if(color){
            		  // Colour mode copies from the source bitmap, not the opaque copy, so the
            		  // source alpha is kept.
            		  combinedBitmap.setPixel(k, m, img.getPixel(k, m));
            	  }else{
            		  combinedBitmap.setPixel(k, m, pixel);
            	  }
              }
           }
        }
		greyscale.recycle();
		return combinedBitmap;
	}
	
	//grey scaling
	private int toGrey(int r, int g, int b) {
		// The weights sum to 0.989 and the cast truncates, so pure white maps to 252, not 255.
		return (int) (0.299 * r + 0.58 * g + 0.11 * b);
	}
	
	//clamp to 0..255
	private int clamp(int x) {
		int y = x;
		if (y < 0)
			y = 0;
		if (y > 255)
			y = 255;
		return y;
	}
	
	public void onSave(View view){
         try {
     		final ProgressDialog dialog = ProgressDialog.show(this, "",      "Saving. Please wait...", true);
            dialog.show();
             new Thread(new Runnable() {
                 @Override
                 public void run() {
                     // a potentially  time consuming task
                	 try {
						final File file = saveFile();
						dialog.dismiss();
						handler.post(new Runnable() {
		                    public void run() {
				            	if(file!=null){
				            		Toast.makeText(PhotoScreen.this, "Paper Art saved. You can view from "+
				            				"\"View Your Creations\" any time and share the Photo.", Toast.LENGTH_LONG).show();
				            	}else{
				            		Toast.makeText(PhotoScreen.this, "Photo cannot be saved at this time.", Toast.LENGTH_LONG).show();
				            	}
		                    }});
					} catch (IOException e) {
						Log.v(TAG, "error image saving",e);
						dialog.dismiss();
					}
                 }
             }).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	private File saveFile() throws IOException {
		File file = new File(Environment.getExternalStorageDirectory().toString() + 
				getString(R.string.image_path)+FileUtil.getCurrentImageName());
		//check directory existence
		file.getParentFile().mkdirs();
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		// PNG is lossless, so the quality argument 90 has no effect.
		resultBmp.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
		fileOutputStream.close();
		return file;
	}
	
	@Override
    public void onPause() {
       // Pause the AdView.
       if (null != adView) {
          adView.pause();
       }
       super.onPause();
    }
 
	@Override
    public void onResume() {
       super.onResume();
       
       // Resume the AdView.
       if (null != adView) {
          adView.resume();
       }
    }
	

	@Override
    public void onDestroy() {
       // Destroy the AdView.
       if (null != adView) {
          adView.destroy();
       }
       super.onDestroy();
    }
}
