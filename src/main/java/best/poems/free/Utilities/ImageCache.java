/*
 * Maps image URLs to files in one cache directory, chosen once in the constructor: a LazyList
 * folder on mounted external storage, else the app's internal cache directory.
 */
package best.poems.free.Utilities;

import android.content.Context;

import java.io.File;

public final class ImageCache {
    
	private File cacheDir;
    
    public ImageCache(Context context){
        //Find the dir to save cached images
    	
    	if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
            cacheDir =  new File(android.os.Environment.getExternalStorageDirectory(),"LazyList");
        else
            cacheDir = context.getCacheDir();
        
        if(!cacheDir.exists())
            cacheDir.mkdirs();
    }
        
    public File fileFor(String url){
          
    	// Images are identified by hashcode.
        String filename = String.valueOf(url.hashCode());
        
        // Only builds the path without creating or checking the file; URLs with equal hashCode
        // share it.
        File f = new File(cacheDir, filename);
        
        return f;        
    }
}
