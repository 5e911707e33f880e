/*
 * Handles taps on the activity's quickMenu share items by action id, sending activity.shareText
 * out by the chosen route. Id 1 opens the system share chooser with a plain-text ACTION_SEND
 * intent. Ids 2 and 3 first confirm that WhatsApp or Viber is installed and then hand the text to
 * activity.showShareDialog. Id 4 passes it to activity.showTwitterDialog, and any other id does
 * nothing.
 */
package best.poems.free.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import best.poems.free.Utilities.AppPackages;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.OnActionItemClickListener;
import best.poems.free.Utilities.ShareMessages;

final class ShareOptionListener implements OnActionItemClickListener{
	
	final LatestPoemsActivity activity;
	
	
	ShareOptionListener(LatestPoemsActivity activity){
		
		this.activity = activity;
	}
	

	@Override
	public void onItemClick(int pos)
	{
		// The tapped position is mapped to that item's action id, so the case numbers follow the
		// ids, not the order of the menu.
		switch(activity.quickMenu.getActionItem(pos).getActionId())
		{
		case 1://share
		{
			try
			{
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, activity.shareText);
				activity.startActivity(Intent.createChooser(shareIntent, "Share Text"));

			}catch(Exception e)
			{
				AppUtils.logError("MessageActivity - onItemclick - ShareVia\n"+e.getLocalizedMessage(), activity.context,e,"MessageActivity");
			}
			break;
			
		}
		case 2://Wapp share
		{
			try
			{
				// getPackageInfo throws when the package is not installed, which lands in the
				// outer catch and shows the install toast.
				activity.getPackageManager().getPackageInfo(AppPackages.whatsAppPackage, PackageManager.GET_META_DATA);

				// The inner try keeps a failure in showShareDialog from being reported as a
				// missing app; such a failure is logged instead.
				try{

					activity.showShareDialog(activity.shareText, "Share on WhatsApp",ShareMessages.whatsappPoemQuestion,AppPackages.whatsAppPackage);

				}catch(Exception e){

					AppUtils.logError("MessageActivity - onItemclick - ShareVia\n"+e.getLocalizedMessage(), activity.context,e,"MessageActivity");

				}
			}catch(Exception e){

				Toast.makeText(activity.getApplicationContext(), "First Install WatsApp Please!!! ", Toast.LENGTH_LONG).show();
			}
			break;
		}
		case 3: //viber share
		{
			try
			{
				// Same installed check as the WhatsApp case, against the Viber package.
				activity.getPackageManager().getPackageInfo(AppPackages.viberPackage, PackageManager.GET_META_DATA);

				try{

					activity.showShareDialog(activity.shareText, "Share on Viber",ShareMessages.viberPoemQuestion,AppPackages.viberPackage);

				}catch(Exception e){

					AppUtils.logError("MessageActivity - onItemclick - ShareVia\n"+e.getLocalizedMessage(), activity.context,e,"MessageActivity");

				}
			}catch(Exception e){

				Toast.makeText(activity.getApplicationContext(), "First Install Viber Please!!! ", Toast.LENGTH_LONG).show();
			}

			break;
		}
		case 4: //twitter share
		{
			// Unlike cases 2 and 3, no installed-app check is made before the Twitter dialog.
			activity.showTwitterDialog(activity.shareText);
			break;
		}
		
		}


	}

}
