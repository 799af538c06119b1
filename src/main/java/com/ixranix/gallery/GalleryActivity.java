package com.ixranix.gallery;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.ixranix.ActivityLayoutIds;
import com.ixranix.LayoutIds;
import com.ixranix.StringIds;
import com.ixranix.ViewIds;
import com.ixranix.app.BaseActivity;
import com.ixranix.imageeffect.ImageEffectActivity;
import com.ixranix.utils.ExceptionReporter;
import com.ixranix.utils.ImageUtils;
import com.ixranix.utils.SlideDirection;
import com.ixranix.utils.ViewUtils;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;

/**
 * Hosts either the image grid or the pager, and runs the button bar actions on the image shown in
 * the pager.
 */
public class GalleryActivity extends BaseActivity implements GridChangeListener, DialogInterface.OnClickListener, ImageSelectedListener {

    private String selectedPath; 
    private String dialogAction;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Crashlytics.log(Log.DEBUG, "GalleryActivity", "onCreate");
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_gallery);

        // Index 2 selects the pager. Any other value, including a missing extra that reads as 0,
        // falls to the grid.
        int fragmentIndex = getIntent().getIntExtra("com.ixranix.gallery.FRAGMENT_INDEX", 0);
        String fragmentTag;
        Fragment fr;
        int tituloId;
        
        switch (fragmentIndex) {
            default:
                fragmentTag = ImageGridFragment.class.getSimpleName();
                // Reuses a fragment the manager restored under this tag, so recreation does not
                // add a second copy.
                fr = getFragmentManager().findFragmentByTag(fragmentTag);
                if (fr == null) {
                    fr = new ImageGridFragment();
                }

                tituloId = StringIds.app_name;
                break;
            case 2:
                fragmentTag = ImagePagerFragment.class.getSimpleName();
                fr = getFragmentManager().findFragmentByTag(fragmentTag);
                if (fr == null) {
                    fr = new ImagePagerFragment();
                    // The pager reads IMAGE_POSITION from these arguments. A restored pager keeps
                    // the arguments it already had.
                    fr.setArguments(getIntent().getExtras());
                }
                tituloId = StringIds.app_name;
                break;
        }

        setTitle(tituloId);
        // replace() removes whatever fragment is in the container, so only one of grid or pager is
        // shown.
        getFragmentManager().beginTransaction().replace(ViewIds.fragment_container, fr, fragmentTag).commit();
        
        initAdMobBanner();
        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	Crashlytics.log(Log.DEBUG, "GalleryActivity", "onCreateOptionsMenu");
        getMenuInflater().inflate(ActivityLayoutIds.activity_gallery, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    public void send(View v){
    	Crashlytics.log(Log.DEBUG, "GalleryActivity", "send");
    	String fragmentTag;
       	Fragment fr;
       	//recuperamos el path del archivo seleccionado
       	fragmentTag = ImagePagerFragment.class.getSimpleName();
       	// Precondition: the pager fragment is attached under this tag, or the cast and the call
       	// below cannot work.
       	fr = getFragmentManager().findFragmentByTag(fragmentTag);
		((ImagePagerFragment)fr).notifySelectedPath();
      	    	
    	// notifySelectedPath calls onImageSelected before returning, so selectedPath is already
    	// set here. It is "" when the pager has no page views.
    	if (selectedPath != ""){
	        
	 		getTracker().send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("button_press").setLabel("gallerysend").build());
			
    		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
    		intent.setType("image/jpeg");
    		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(StringIds.tEnviaImagenT));
    		Uri uri = Uri.parse(selectedPath);
    		intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
    		intent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(StringIds.tEnviaImagenD1) + " " + getResources().getString(StringIds.app_name) + getResources().getString(StringIds.tEnviaImagenD2) +  getPackageName());
    		
    		try {
    			// The chooser offers any app that accepts image/jpeg. If none can be started, the
    			// error is reported and shown as a toast.
    			startActivity(Intent.createChooser(intent, getResources().getString(StringIds.tEnviarCorreo)));
			} catch (ActivityNotFoundException e) {
				//ocurrio algun error al tratar de enviar el correo
				Crashlytics.logException(e);
				//armamos el reporte de error
				ExceptionReporter.reportException(this, e);
				Toast.makeText(this, getResources().getString(StringIds.eErrorCorreo), Toast.LENGTH_SHORT).show();
			}
    		
    		
    	}
    	
    }
    
    public void hideButtonBar(View view){
    	Crashlytics.log(Log.DEBUG, "GalleryActivity", "hideButtonBar");
    	// Only the b1 bar is passed here, so b2 keeps its current visibility.
    	ViewUtils.hideButtonBar(this, (LinearLayout) findViewById(ViewIds.b1), (ImageView) findViewById(ViewIds.bhideButtonBar), SlideDirection.Right);
    }
    
    /* interface implementation section */
    
    
    /** implementation of interface ImageSelectedListener */
    @Override
    public void onImageSelected(String filePath){
    	this.selectedPath = filePath;
    }
	
    /** methods of integration button bar section */

    public void wallpaper(View view){
    	Crashlytics.log(Log.DEBUG, "GalleryActivity", "wallpaper");
    	//mostramos un dialog para confirmar la acción
    	AlertDialog alertDialog;
    	// wallpaper and deleteImage share this activity as the click listener. dialogAction
    	// records which confirmation is open so onClick can tell them apart.
    	alertDialog = new AlertDialog.Builder(this).create();
    	alertDialog.setTitle(getResources().getString(StringIds.tWallpaperT));
    	alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", this);
    	alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getResources().getString(StringIds.bCancel), this);
    	alertDialog.setMessage(getResources().getString(StringIds.tWallpaperD));
    	// Set before show(). Opening another confirmation overwrites it, so only the last opened
    	// action runs.
    	this.dialogAction = "com.ixranix.gallery.DIALOG_WALLPAPER";
    	alertDialog.show();
    	
    }
    
    /**
     * Only asks for confirmation. The file is removed in deleteSelectedImage after a positive
     * click.
     */
    public void deleteImage(View view){
    	Crashlytics.log(Log.DEBUG, "GalleryActivity", "deleteImage");
    	//mostramos un dialog para confirmar la acción
    	AlertDialog alertDialog;
    	alertDialog = new AlertDialog.Builder(this).create();
    	alertDialog.setTitle(getResources().getString(StringIds.tDeleteImageT));
    	alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", this);
    	alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getResources().getString(StringIds.bCancel), this);
    	alertDialog.setMessage(getResources().getString(StringIds.tDeleteImageD));
    	this.dialogAction = "com.ixranix.gallery.DIALOG_DELETE_FILE";
    	alertDialog.show();
    }
    
    /* end methods of integration button bar section */
    
    
    /* dialogs section */
    
    /** onClick occurs to dialog user action (positive, negative, neutral) */
    @Override
   	public void onClick(DialogInterface dialog, int which) {
   		Crashlytics.log(Log.DEBUG, "GalleryActivity", "onClick");
   		// Only the positive button acts. Negative and neutral just let the dialog close.
   		switch(which){
           	case DialogInterface.BUTTON_POSITIVE:	    		
           		
           		//si el picker fue para asignar como wallpaper
           		if (this.dialogAction == "com.ixranix.gallery.DIALOG_WALLPAPER"){
           			
           			getTracker().send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("button_press").setLabel("gallerywallpaper").build());
           			
           			//recuperamos el fragment que tiene la imagen seleccionada y el botón asociado
                   	String fragmentTag;
                   	Fragment fr;
                   	fragmentTag = ImagePagerFragment.class.getSimpleName();
                   	// Same precondition as send: the pager must be attached under this tag.
                   	fr = getFragmentManager().findFragmentByTag(fragmentTag);
           			
                   	// This is the bitmap PagerImageLoadingListener stored for the page that was
                   	// current when it finished loading. It is null until one load completes.
                   	try{
                   		//Si el procesamiento demora mucho, se podría poner un icono para avisar que se esta procesando
                   		ImageUtils.setWallpaper(this, ((ImagePagerFragment)fr).getCurrentBitmap());
                   	}catch(Exception ex){
                   		Crashlytics.logException(ex);
                   		//armamos el reporte de error
                   		ExceptionReporter.reportException(this, ex);
                   		Toast.makeText(this, getResources().getString(StringIds.eWallpaper), Toast.LENGTH_SHORT).show();
                   	}catch(OutOfMemoryError ex){
                   		Crashlytics.logException(ex);
                   		//armamos el reporte de error
                   		ExceptionReporter.reportException(this, ex);
                   		Toast.makeText(this, getResources().getString(StringIds.eWallpaper), Toast.LENGTH_SHORT).show();
                   	}
		           	           		
           		}//end if (action == DIALOG_WALLPAPER)
           		
           		//si el picker fue para borrar un archivo
           		if (this.dialogAction == "com.ixranix.gallery.DIALOG_DELETE_FILE"){
           			
           			getTracker().send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("button_press").setLabel("gallerydeletefile").build());
           			
           			// Re-reads the current page itself, rather than trusting a selectedPath from
           			// an earlier action.
           			deleteSelectedImage();
           			
           		}//end if
           		           		
	            break;
            
           	case DialogInterface.BUTTON_NEGATIVE:	    		
	            break;
	    
           	case DialogInterface.BUTTON_NEUTRAL:	    		
	            break;
		
   			default:
   	    }
   		
   	}
   	
   	/**
	 * Método del {@code GalleryActivity} para borrar del directorio la imagen seleccionada.
	 */
	private void deleteSelectedImage() {
		Crashlytics.log(Log.DEBUG, "GalleryActivity", "deleteImage2");
		String fragmentTag;
       	Fragment fr;
       	//recuperamos el path del archivo seleccionado
       	fragmentTag = ImagePagerFragment.class.getSimpleName();
       	fr = getFragmentManager().findFragmentByTag(fragmentTag);
		((ImagePagerFragment)fr).notifySelectedPath();
       	    	
    	// "" means the pager had no page views, so nothing is deleted and the failure toast is
    	// shown.
    	if (selectedPath != ""){
    		//obtenemos una uri a partir del path
    		Uri uri = Uri.parse(selectedPath);
    		
	        //Abrimos el archivo (instanciamos el object File)
			File file = new File(uri.getPath());
			
			// The pager list changes only after the file is really gone. If delete fails, the page
			// stays.
			if (file.delete()){
				
					Toast.makeText(this, getResources().getString(StringIds.eDeletedFile), Toast.LENGTH_SHORT).show();
					
					//borramos el elemento actual del fragment y actualizamos su adapter
					boolean isEmpty = ((ImagePagerFragment)fr).removeCurrentItem();
					
					//si ya no le quedan mas elementos, retornamos al grid fragment
					if (isEmpty){
						// Back finishes this pager activity. The grid activity underneath rescans
						// on resume because the tap cleared pathsLoaded, and it finishes itself if
						// the folder is now empty.
						onBackPressed();
					}
							
				
				
			}else{
				//mostramos un mensaje al usuario
				Toast.makeText(this, getResources().getString(StringIds.eNonDeletedFile), Toast.LENGTH_SHORT).show();
				
			}
       	
    	}else{
    		//mostramos un mensaje al usuario
			Toast.makeText(this, getResources().getString(StringIds.eNonDeletedFile), Toast.LENGTH_SHORT).show();
			
    	}
		
	}
    
    /** implementation of interface GridChangeListener */
    @Override
    public void refreshGrid(){
    	Crashlytics.log(Log.DEBUG, "GalleryActivity", "refreshGrid");
    	String fragmentTag;
       	Fragment fr;
       	//recuperamos el fragment del grid
       	fragmentTag = ImageGridFragment.class.getSimpleName();
       	// Precondition: the grid fragment is attached under this tag. In these files only
       	// ImageGridFragment.onResume calls this.
       	fr = getFragmentManager().findFragmentByTag(fragmentTag);
       	//desasociamos y volvemos a asociar el fragment para recrear su vista
    	FragmentTransaction ft = getFragmentManager().beginTransaction();
		// Detaching and attaching in one transaction recreates the view, so onCreateView builds a
		// new GridAdapter over the refilled imagePaths.
		ft.detach(fr);
    	ft.attach(fr);
		ft.commit();

    }
    
    /* methods of section to apply image effect button section */
   	public void imageEffect(View view){
   		Crashlytics.log(Log.DEBUG, "GalleryActivity", "imageEffect");
   		
   		getTracker().send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("button_press").setLabel("showimageeffect").build());
		
   		
   		//recuperamos el fragment que tiene la imagen seleccionada 
   		String fragmentTag;
     	Fragment fr;
     	fragmentTag = ImagePagerFragment.class.getSimpleName();
     	fr = getFragmentManager().findFragmentByTag(fragmentTag);
     	//recuperamos el path del archivo seleccionado
		((ImagePagerFragment)fr).notifySelectedPath();
     	    	
  		// Same "" check as send. Nothing opens when no page view exists.
  		if (selectedPath != ""){
   			Intent intent = new Intent(this, ImageEffectActivity.class);
   			
   			//obtenemos el path a partir de la uri
      		Uri uri = Uri.parse(selectedPath);
   			
      		//pasamos el path de la imagen
   			intent.putExtra("image", uri.getPath());
  			//iniciamos el activity
  			startActivity(intent);
   		}
   		
   	}
		
    /* end methods of integration of image effect button section */
		
}
