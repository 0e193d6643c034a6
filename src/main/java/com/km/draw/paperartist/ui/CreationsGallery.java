/*
 * Shows a grid of the PNG images saved in a folder on external storage, with a banner ad at the
 * top. Each time the screen resumes, getData rescans the folder and decodes every PNG at reduced
 * size into an ImageItem titled from the timestamp in its file name. That list is then bound to a
 * CreationsAdapter, and tapping a cell opens CreationScreen with that image's path. When no image
 * loads, the grid is hidden and a warning text is shown instead.
 */
package com.km.draw.paperartist.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.km.draw.paperartist.R;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CreationsGallery extends Activity {

	private static final String TAG = "KM";
	private CreationsAdapter customGridAdapter;
	private GridView gridView;
	private ArrayList<ImageItem> imageItems=new ArrayList<ImageItem>();
	/**
	 * Formats the display title once the file-name timestamp has been parsed by fmt.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("MMM dd hh:mm aaa");
	private static DateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
	AdView adView = null;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layoutgrid);
        adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
    }

    
    /**
    * Load the saved images from the creations folder for the gridview
    */
    private void getData() {
        // A fresh list on every call keeps repeated resumes from adding the same images twice.
        imageItems = new ArrayList<ImageItem>();
        //get all the files from the folder
        String filePath = Environment.getExternalStorageDirectory().toString() + getString(R.string.image_path);
        // Removes the last six characters of the configured image path, and the remainder is used
        // as the folder to scan.
        filePath = filePath.substring(0,filePath.length()-6);
        Log.v(TAG, "filePath :" + filePath);
        File directory = new File(filePath);
        Log.v(TAG, "exist :" + directory.exists());
        if(directory.exists())
        {
        	//get the png files from this folder
	        File[] files = directory.listFiles(new FilenameFilter()
	        {
	            public boolean accept(File dir, String name) {
	                // The match ignores case, so ".PNG" files are listed too.
	                return name.toLowerCase().endsWith(".png");
	            }
	        });
	        //prepare going through the image
	        for(int i=0; i<files.length; ++i) {
	            Bitmap bm = null;
	            BitmapFactory.Options options = new BitmapFactory.Options();
	            // A sample size of 4 decodes a quarter of the width and height, so a 1200x800 file
	            // becomes a 300x200 thumbnail.
	            options.inSampleSize = 4;
	            try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(files[i]))) {
	                bm = BitmapFactory.decodeStream(in, null, options);
	            } catch(Exception e){}
	            // A file that failed to open or decode leaves bm null and is skipped silently.
	            if(bm!=null){
	                // The title is the part of the name after its first six characters and before
	                // the last dot, which is expected to be a yyyyMMddHHmmss timestamp.
	                String title = files[i].getName().substring(6,files[i].getName().lastIndexOf("."));
	                try {
						// If parsing fails, the raw substring stays as the title.
						title = sdf.format(fmt.parse(title));
					} catch (ParseException e) {
					}
	                imageItems.add(new ImageItem(bm, title,files[i].getAbsolutePath()));
	            }
	        }
        }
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
       //load the images and instantiate the adapter
       getData();
       gridView = (GridView) findViewById(R.id.gridView);
       TextView textWarn = (TextView) findViewById(R.id.textWarn);
       if(imageItems.size()>0){
    	   textWarn.setVisibility(View.GONE);
	       customGridAdapter = new CreationsAdapter(this, R.layout.row_grid, imageItems);
	       gridView.setAdapter(customGridAdapter);
	       gridView.setOnItemClickListener(new OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					Log.v(TAG, "selected :"+position);
					Intent intent = new Intent(CreationsGallery.this,CreationScreen.class);
					// The position indexes imageItems directly, because the adapter was built from
					// the same list.
					intent.putExtra("imgPath", imageItems.get(position).getImagePath());
					CreationsGallery.this.startActivity(intent);
				}});
       }else{
    	   // An empty folder, a missing folder and undecodable files all lead to this warning
    	   // state.
    	   gridView.setVisibility(View.GONE);
    	   textWarn.setVisibility(View.VISIBLE);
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
