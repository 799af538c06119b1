package com.ixranix.utils;

import android.hardware.Camera;
import android.view.Surface;

import com.crashlytics.android.Crashlytics;

import java.util.Iterator;
import java.util.List;

public class CameraUtils
{

  /**
   * Returns false on API 8 and below, or when counting the cameras throws.
   */
  public static boolean hasMultipleCameras()
  {
    boolean retVal = false;

    Crashlytics.log(android.util.Log.DEBUG, "CameraUtils", "variasCamaras");

    try
    {
      // Comprobar que hay mas de una camara disponible
      if (    (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO)
           && (Camera.getNumberOfCameras()>1)
         )
      {
        retVal = true;
      }
    }
    catch (Exception e)
    {
      Crashlytics.logException(e);
    }

    return(retVal);
  }

  /**
   * Returns null only if no supported size is found by any of the three passes.
   */
  public static Camera.Size getBestPreviewSize(
       int width
      ,int height
      ,Camera.Parameters parameters
   )
  {
    Camera.Size bestSize = null  ;

    Crashlytics.log(android.util.Log.DEBUG, "CameraUtils", "getBestPreviewSize" );
    Crashlytics.log(android.util.Log.DEBUG, "CameraUtils", "getBestPreviewSize: width: " + width );
    Crashlytics.log(android.util.Log.DEBUG, "CameraUtils", "getBestPreviewSize: height: " + height);

    List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();

    // Iterate through all available resolutions and find one which can be used.
    for (Camera.Size currentSize : sizeList)
    {
      // Seleccionar el tamano mas pequeno que cubra el tamano pedido
      if ((currentSize.width >= width) &&
          (currentSize.height >= height) &&
          // y que sea proporcional
          (    Math.round(currentSize.width*100/currentSize.height)
            == Math.round(width*100/height))
         )
      {
        if (    (bestSize==null)
             || (    (currentSize.width*currentSize.height)
                   < (bestSize.width*bestSize.height)
                )
           )
        {
          // The current resolution is smaller, so it is a better fit.
          bestSize = currentSize;
        }
      }
    }
    // If no suitable resolution was found, take the first one
    // with the same aspect ratio.
    if (bestSize == null)
    {
      // Keeps the first size with the same ratio in list order, which may be smaller than the
      // request.
      sizeList = parameters.getSupportedPreviewSizes();

      for (Camera.Size currentSize : sizeList)
      {
        // don't be so picky
        if (    (bestSize == null)
             && ( Math.round(currentSize.width*100/currentSize.height)
                  == (Math.round(width*100/height))
                )
           )
        {
          bestSize = currentSize;
        }
      }
    }
    // Still none: take the smallest one that is large enough, whatever its ratio.
    if (bestSize==null)
    {
      // Last pass ignores the ratio, so the preview may be stretched.
      sizeList = parameters.getSupportedPreviewSizes();

      for (Camera.Size currentSize : sizeList)
      {
        // don't be so picky
        if (    (currentSize.width >= width)
             && (currentSize.height >= height)
           )
        {
          if (    (bestSize==null)
               || (    (currentSize.width*currentSize.height)
                     < (bestSize.width*bestSize.height)
                  )
             )
          {
            // The current resolution is smaller, so it is a better fit.
            bestSize = currentSize;
          }
        }
      }
    }

		if (bestSize!=null)
		{
			Crashlytics.log(android.util.Log.DEBUG, "CameraUtils", "getBestPreviewSize: result.width: " + bestSize.width);
			Crashlytics.log(android.util.Log.DEBUG, "CameraUtils", "getBestPreviewSize: result.height: " + bestSize.height);
		}

    return(bestSize);
  }

  /**
   * Same three passes as getBestPreviewSize, but any exception is logged and the method returns
   * null or the best size found so far.
   */
  public static Camera.Size getBestPictureSize(
       int width
      ,int height
      ,Camera.Parameters parameters
   )
  {
    Camera.Size bestSize = null;

    Crashlytics.log(android.util.Log.DEBUG, "CameraUtils", "getBestPictureSize");

    try
    {
      // Buscar la siguiente resolucion superior con la misma proporcion
      List<Camera.Size> sizeList = parameters.getSupportedPictureSizes();

      // Iterate through all available resolutions and find one which can be used.
      for (Camera.Size currentSize : sizeList)
      {
        // Seleccionar el tamano mas pequeno que cubra el tamano pedido
        if ((currentSize.width >= width) &&
            (currentSize.height >= height) &&
            // y que sea proporcional
            (    Math.round(currentSize.width*100/currentSize.height)
              == Math.round(width*100/height))
           )
        {
          if (    (bestSize==null)
               || (    (currentSize.width*currentSize.height)
                     < (bestSize.width*bestSize.height)
                  )
             )
          {
            // The current resolution is smaller, so it is a better fit.
            bestSize = currentSize;
          }
        }
      }
      // If no suitable resolution was found, take the first one
      // with the same aspect ratio.
      if (bestSize == null)
      {
        // don't be so picky
        Iterator<Camera.Size> size = parameters.getSupportedPictureSizes().iterator();
        // Stops at the first same-ratio size, with no size check.
        while (size.hasNext())
        {
          Camera.Size currentSize = size.next();
          if (    (  Math.round(currentSize.width*100/currentSize.height)
                   ==Math.round(width*100/height)
                 )
               && (bestSize == null)
             )
          {
            bestSize = currentSize;
            break;
          }
        }
      }
      // Still none: take the smallest one that is large enough, whatever its ratio.
      if (bestSize==null)
      {
        sizeList = parameters.getSupportedPictureSizes();

        for (Camera.Size currentSize : sizeList)
        {
          // don't be so picky
          if (    (currentSize.width >= width)
               && (currentSize.height >= height)
             )
          {
            if (    (bestSize==null)
                 || (    (currentSize.width*currentSize.height)
                       < (bestSize.width*bestSize.height)
                    )
               )
            {
              // The current resolution is smaller, so it is a better fit.
              bestSize = currentSize;
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      Crashlytics.logException(e);
    }

    return(bestSize);
  }

  /**
   * On API 8 and below the rotation is always 90 degrees.
   */
  public static void setCameraDisplayOrientation(
       int screenOrientation
      ,int cameraId
      ,android.hardware.Camera camera
   )
  {
    int result;
    int degrees = 0;

    Crashlytics.log(android.util.Log.DEBUG, "CameraUtils", "setCameraDisplayOrientation");

    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO)
    {
      // cameraId: 1 = frontal, 2 = trasera, otro = cualquiera
      int num_camera = 0;
      // Any cameraId other than 1 or 2 leaves index 0, which is passed to getCameraInfo as a
      // camera index, not a facing constant.
      if (cameraId == 1)
      {
        num_camera = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
      }
      else
       if (cameraId == 2)
       {
         num_camera = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
       }

      android.hardware.Camera.CameraInfo info =
          new android.hardware.Camera.CameraInfo();
      android.hardware.Camera.getCameraInfo(num_camera,info);

      // A value that is not a Surface.ROTATION_ constant leaves degrees at 0.
      switch (screenOrientation)
      {
        case Surface.ROTATION_0: degrees =   0; break;
        case Surface.ROTATION_90: degrees =  90; break;
        case Surface.ROTATION_180: degrees= 180; break;
        case Surface.ROTATION_270: degrees= 270; break;
      }

      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
          result = (info.orientation + degrees) % 360;
          // Front cameras are mirrored, so the angle is reversed: orientation 270 with ROTATION_90
          // gives (270+90)%360=0, then (360-0)%360=0.
          result = (360 - result) % 360;  // compensate the mirror
      } else {  // back-facing
          // Adding 360 keeps the result non-negative: orientation 90 with ROTATION_270 gives
          // (90-270+360)%360=180.
          result = (info.orientation - degrees + 360) % 360;
      }
    }
    else
    {
      result = 90;
    }

    camera.setDisplayOrientation(result);
  }

  /**
   * Same as setCameraDisplayOrientation but without the front-camera mirror step, so front results
   * differ: 270 with ROTATION_90 gives 0 here too, while 270 with ROTATION_0 gives 270 here and 90
   * there.
   */
  public static int getCameraDisplayOrientation(
       int screenOrientation
      ,int cameraId
   )
  {
    int result;
    int degrees = 0;

    Crashlytics.log(android.util.Log.DEBUG, "CameraUtils", "getCameraDisplayOrientation");

    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO)
    {
      // cameraId: 1 = frontal, 2 = trasera, otro = cualquiera
      int num_camera = 0;
      if (cameraId == 1)
      {
        num_camera = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
      }
      else
       if (cameraId == 2)
       {
         num_camera = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
       }

      android.hardware.Camera.CameraInfo info =
          new android.hardware.Camera.CameraInfo();
      android.hardware.Camera.getCameraInfo(num_camera,info);

      switch (screenOrientation)
      {
        case Surface.ROTATION_0: degrees = 0; break;
        case Surface.ROTATION_90: degrees = 90; break;
        case Surface.ROTATION_180: degrees = 180; break;
        case Surface.ROTATION_270: degrees = 270; break;
      }

      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
          result = (info.orientation + degrees) % 360;
      } else {  // back-facing
          result = (info.orientation - degrees + 360) % 360;
      }
    }
    else
    {
      result = 90;
    }

    return result;
  }

  /**
   * Returns null when cameraId is 0 or any value other than 1 or 2 and both open attempts return
   * null; Camera.open may also throw if the camera is busy.
   */
  public static Camera getCameraInstance(int cameraId, int screenOrientation)
  {
    Camera retVal = null;

    Crashlytics.log(android.util.Log.DEBUG, "CameraUtils", "getCameraInstance");

    if (cameraId == 1)
    {
      // Passes the facing constant as a camera index to Camera.open.
      retVal = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
      if (retVal != null)
        setCameraDisplayOrientation(
             screenOrientation
            ,1
            ,retVal
         );
    }
    else
      if (cameraId == 2)
      {
        retVal = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        if (retVal != null)
          setCameraDisplayOrientation(
               screenOrientation
              ,2
              ,retVal
           );
      }
      else // any camera
      {
        retVal = Camera.open();

        // Camera.open() returns null when there is no back camera, so a second try is made.
        if (retVal == null)
          retVal = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);

        if (retVal != null)
          setCameraDisplayOrientation(
               screenOrientation
              ,0
              ,retVal
           );
      }

    return(retVal);
  }

  /**
   * Obtiene la información de la cámara y de acuerdo a ésta determina si
   * es frontal (retorna true) o trasera (retorna false)
   */
  public static boolean isCameraFront(
      int cameraId
   )
  {
    // Returns false on API 8 and below without querying the camera.
    boolean result;

    Crashlytics.log(android.util.Log.DEBUG, "CameraUtils", "isCameraFront");

    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO)
    {
      // cameraId: 1 = frontal, 2 = trasera, otro = cualquiera
      int num_camera = 0;
      if (cameraId == 1)
      {
        num_camera = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
      }
      else
       if (cameraId == 2)
       {
         num_camera = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
       }

      android.hardware.Camera.CameraInfo info =
          new android.hardware.Camera.CameraInfo();
      android.hardware.Camera.getCameraInfo(num_camera,info);

      result =
           (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT)
         ? true
         : false;
    }
    else
    {
      result = false;
    }

    return result;
  }
}
