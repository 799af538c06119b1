package com.ixranix.gallery;

//interface para que la actividad implemente el ImageSelectedListener
public interface ImageSelectedListener{

	public void onImageSelected (String filePath);
}
