/*
 * Two public static strings: a sample image path and a saved-image message.
 */
package best.poems.free.Utilities;

public final class ImagePaths {

	public static String sampleImagePath  = "file:///sdcard/savedpoems_images/Image999.jpg";
	public static String savedImageMessage = "Image saved at //SDCARD/DCIM/BestPoems/";

}
