package com.ixranix.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.ixranix.DrawableRes;
import com.ixranix.LayoutIds;
import com.ixranix.StringIds;
import com.ixranix.ViewIds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;

/**
 * Our second gallery screen is this fragment. Displays the images in a pager.
 */
public class ImagePagerFragment extends BaseFragment{

	//lista de rutas de las imágenes
	ArrayList<String> imagePaths = new ArrayList<String>();
	//opciones de visualización del pager
    DisplayImageOptions displayOptions;
    //variable de instancia necesaria para guardar la imágen actual que se esta visualizando
    Bitmap bitmap;
    //interface de la actividad contenedora
    ImageSelectedListener listener;
    
    // onAttach
    @Override
    public void onAttach(Activity activity) {
    	Crashlytics.log(Log.DEBUG, "ImagePagerFragment", "onAttach");
        super.onAttach(activity);
        try {
            // The host must implement ImageSelectedListener, because notifySelectedPath reports
            // through it.
            listener = (ImageSelectedListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ImageSelectedListener");
        }
    }
    
    // onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Crashlytics.log(Log.DEBUG, "ImagePagerFragment", "onCreate");
    	// EXACTLY decodes to the view's size, and each image fades in over 300 ms. Unlike the
    	// grid, no memory cache is requested.
    	super.onCreate(savedInstanceState);
        //config la opción por defecto de diplay
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(DrawableRes.ic_empty)
                .showImageOnFail(DrawableRes.ic_error)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();        
        //recuperamos el path de todos los archivos guardados en el storage
        //los agregamos a la lista
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(StringIds.tRoute)).listFiles();
		// Same folder scan as the grid. IMAGE_POSITION points to the right file only if listFiles
		// returns the same order both times.
		if (files!=null){
			for (File f : files) {
				
				//agregamos la uri del archivo
				imagePaths.add(Uri.fromFile(f).toString());
			}
		}
		
        //mostramos los botones de la segunda barra porq este un "zona" minimixada
        LinearLayout layout = (LinearLayout) getActivity().findViewById(ViewIds.b1);
        // getActivity() is set once onAttach has run. ImageGridFragment.onResume hides these bars
        // again.
        if (layout != null)
        	layout.setVisibility(View.VISIBLE);
        
        //mostramos los botones de la tercera barra porq este un "zona" minimixada
        layout = (LinearLayout) getActivity().findViewById(ViewIds.b2);
        if (layout != null)
        	layout.setVisibility(View.VISIBLE);
        

    }

    // onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Crashlytics.log(Log.DEBUG, "ImagePagerFragment", "onCreateView");
        View rootView = inflater.inflate(LayoutIds.fr_image_pager, container, false);
        ViewPager pager = (ViewPager) rootView.findViewById(ViewIds.pager);
        pager.setAdapter(new ImagePagerAdapter(this));
        // The arguments are the Intent extras given in GalleryActivity, which sets them only when
        // it creates the pager. The position defaults to 0.
        pager.setCurrentItem(getArguments().getInt("com.ixranix.gallery.IMAGE_POSITION", 0));
        return rootView;
    }

    
    /* methods to notify selected image path section */
    
   /** funcion para recuperar el selectedPath correspondiente al item mostrado actualmente en el viewpager */
	public void notifySelectedPath (){
        Crashlytics.log(Log.DEBUG, "ImagePagerFragment", "recuperaFilePath");
		
		// Found through the activity, so this works only while the pager view is attached.
		ViewPager currentPager = (ViewPager)getActivity().findViewById(ViewIds.pager);
		// No child views means no page has been created yet, which is reported as "".
		if (currentPager.getChildCount() > 0)
			listener.onImageSelected(imagePaths.get(currentPager.getCurrentItem()));
		else{
			listener.onImageSelected("");
		}
		
	}
	
   /* end methods to notify selected image path section */
    
    /* methods to update the image paths section */
    
	/**
	 * Borra el item actual; retorna true si ya no quedan imágenes.
	 */
	public boolean removeCurrentItem (){
        Crashlytics.log(Log.DEBUG, "ImagePagerFragment", "deleteCurrentItem");
		
		// remove(int) deletes by index. The adapter returns POSITION_NONE, so every page is
		// rebuilt after notifyDataSetChanged.
		ViewPager currentPager = (ViewPager)getActivity().findViewById(ViewIds.pager);
		//removemos el elemento en la posición actual
		imagePaths.remove(currentPager.getCurrentItem());
		//notificamos los cambios
		currentPager.getAdapter().notifyDataSetChanged();
		//retornamos para conocer si me quede sin imágenes
		return (imagePaths.size() == 0);
		
	}
	
    /* end methods to set the image paths section */
	

	/**
	 * Retorna la imagen cargada actualmente.
	 */
	public Bitmap getCurrentBitmap (){
		// Holds the last bitmap a loading listener stored for the page that was then current. It
		// is null until one load completes.
		return this.bitmap;
	}
	
	
	
}
