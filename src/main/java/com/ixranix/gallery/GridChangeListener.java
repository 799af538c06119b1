package com.ixranix.gallery;

//interface para que la actividad implemente el GridChangeListener
	public interface GridChangeListener{

		/**
		 * ImageGridFragment calls this after refilling its path list, so the host can rebuild the
		 * grid view.
		 */
		public void refreshGrid();
	}
