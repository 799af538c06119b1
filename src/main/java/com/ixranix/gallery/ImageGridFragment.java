package com.ixranix.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.ixranix.DrawableRes;
import com.ixranix.LayoutIds;
import com.ixranix.StringIds;
import com.ixranix.ViewIds;
import com.ixranix.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of every file in the app's folder under the public Pictures directory. A tap opens the
 * pager in a new GalleryActivity.
 */
public class ImageGridFragment extends AbstractGalleryFragment {

	//lista de rutas de las imágenes
	ArrayList<String> imagePaths = new ArrayList<String>();
	//opciones de visualización del grid
    DisplayImageOptions displayOptions;
    //interface de la actividad contenedora
    GridChangeListener listener;
    //atributo para controlar que se deba actualizar el fragment
    boolean pathsLoaded = false;
  
    // onAttach
    @Override
    public void onAttach(Activity activity) {
    	Crashlytics.log(Log.DEBUG, "ImageGridFragment", "onAttach");
        super.onAttach(activity);
        try {
            // The host must implement GridChangeListener. The rethrown exception names the
            // activity.
            listener = (GridChangeListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement GridChangeListener");
        }
    }
    
    // onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Crashlytics.log(Log.DEBUG, "ImageGridFragment", "onCreate");
    	// Thumbnails use RGB_565, 2 bytes per pixel instead of ARGB_8888's 4. A 1000x1000 decode
    	// takes 2 MB instead of 4 MB. They are cached in memory and on disk.
    	super.onCreate(savedInstanceState);
        //config la opción por defecto de diplay
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(DrawableRes.ic_stub)
                .showImageForEmptyUri(DrawableRes.ic_empty)
                .showImageOnFail(DrawableRes.ic_error)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        //recuperamos el path de todos los archivos guardados en el storage
        //los agregamos a la lista
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(StringIds.tRoute)).listFiles();
		// listFiles returns null when the folder is missing or unreadable, and the list then stays
		// empty.
		if (files!=null){
			for (File f : files) {
				
				//agregamos la uri del archivo
				imagePaths.add(Uri.fromFile(f).toString());
			}
		}
	
    }

    // onResume
    @Override
    public void onResume() {
    	Crashlytics.log(Log.DEBUG, "ImageGridFragment", "onResume");
        // pathsLoaded starts false, so the first resume after onCreate clears and rescans the list
        // onCreate just filled.
        super.onResume();
        //no necesitamos recargar el path de las imágenes cuando volvemos por el gallery
        if (!pathsLoaded){
        	
	        //limpiamos el path de todos los archivos guardados en el arrayList
	        imagePaths.clear();
	        
	        //reconsultamos todos los elementos que se encuentran en el directorio
	        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(StringIds.tRoute)).listFiles();
		
			if (files!=null){
				// An empty folder finishes the host activity, but the loop and refreshGrid below
				// still run on the empty list.
				if (files.length == 0){
					//significa que la parcela habia sido borrada y se habia regresado
					getActivity().finish();
				}
				for (File f : files) {	    
					//agregamos la uri del archivo
					imagePaths.add(Uri.fromFile(f).toString());
				}
			}
			
			//refrescamos el gridview
			listener.refreshGrid();
			
			//marcamos el flag para indicar que ya fue cargado el fragment una vez y
			//no volver a cargar otra vez cuando se regrese de ImagePagerFragment
			pathsLoaded = true;
        }
        
        //ocultamos la segunda barra de botones si estuviera visible
        LinearLayout layout = (LinearLayout) getActivity().findViewById(ViewIds.b1);
        // b1 and b2 are the pager's button bars. They are hidden here and shown again by
        // ImagePagerFragment.onCreate. Either is null if the layout lacks it.
        if (layout != null)
        	layout.setVisibility(View.INVISIBLE);
        
        //ocultamos la tercera barra de botones si estuviera visible
        layout = (LinearLayout) getActivity().findViewById(ViewIds.b2);
        if (layout != null)
        	layout.setVisibility(View.INVISIBLE);     
        
    }

    // onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Crashlytics.log(Log.DEBUG, "ImageGridFragment", "onCreateView");
        View rootView = inflater.inflate(LayoutIds.fr_image_grid, container, false);
        gridView = (GridView) rootView.findViewById(ViewIds.grid);
        // A new adapter each time the view is created; refreshGrid depends on this to show a
        // refilled list.
        gridView.setAdapter(new GridAdapter(this));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        return rootView;
    }

    // onDestroyView
    @Override
    public void onDestroyView() {
    	Crashlytics.log(Log.DEBUG, "ImageGridFragment", "onDestroyView");
        super.onDestroyView();
        //recycle the bitmap and call the gc
        ImageUtils.recycleViewTree(gridView);
        // gridView stays null between this call and the next onCreateView.
        gridView = null;
    	// Both calls only request a collection; the VM may ignore them.
    	System.gc();
        Runtime.getRuntime().gc();
    }
    

}
