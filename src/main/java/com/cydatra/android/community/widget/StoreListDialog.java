/*
 * Shows a list of stores in a dialog over a view supplied by the caller and reports the tapped
 * store through OnStoreSelectedListener. setActivity and setStores must be called before
 * showStoreDialog, since the adapter inflates rows with the activity and the list is built from
 * stores.
 */
package com.cydatra.android.community.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

import java.util.List;

public class StoreListDialog {

    Activity activity;
    OnStoreSelectedListener listener;
    
    private ListView listView;
    private List<NStore> stores;
    private StoreListAdapter adapter = null;

    /**
     * Returns {width, height} of the default display in pixels.
     */
    public static int[] getScreenSize(Context context) {

        int[] size = new int[2];

        DisplayMetrics dm = new DisplayMetrics();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;


        size[0] = screenWidth;
        size[1] = screenHeight;

        return size;
    }
    
    public Dialog showStoreDialog(Context context, View popView, Dialog dialog, OnStoreSelectedListener listener){
    	// A dialog that is already showing is returned unchanged, and the listener is not updated.
    	// Callers pass the returned dialog back in next time, so repeated taps do not stack
    	// dialogs.
    	if(dialog == null || !dialog.isShowing()){
    		this.listener = listener;
    		dialog = new Dialog(context, R.style.myDialog);
    		Window dlgwindow = dialog.getWindow();
             WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
             
             int[] size = getScreenSize(context);
             lp.x = 0;
             // Sets the y offset to the screen height to push the window downward.
             lp.y =size[1];
             
             dlgwindow.setAttributes(lp);
 	        dialog.setCanceledOnTouchOutside(true);
 	        // Content height is half the screen, size[1]*1.5/3; for example, a height of 1920
 	        // gives 960.
 	        dialog.setContentView(popView, new LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.MATCH_PARENT, (int) (size[1]*1.5/3)));
 	        // The window itself is then laid out full width with a wrapping height.
 	        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
 	        dialog.show();
    		
 	        listView = (ListView)popView.findViewById(R.id.listview);
 	        TextView desTextView = (TextView)popView.findViewById(R.id.des_tv);
 	        LinearLayout listLayout = (LinearLayout)popView.findViewById(R.id.list_layout);

 	        // With no stores, the description text is shown and the list is hidden, so no adapter
 	        // is created.
 	        if(CommonUtils.isEmptyList(stores)){
 	        	desTextView.setVisibility(View.VISIBLE);
 	        	listLayout.setVisibility(View.GONE);
 	        }else{
 	        	listView.setVerticalScrollBarEnabled(false);
 	        	adapter = new StoreListAdapter(this,stores);
 	        	listView.setAdapter(adapter);
 	        }
 	        
    		Button cancel = (Button)popView.findViewById(R.id.cancel_btn);
    		
    		// The listener closes exactly the dialog created in this call.
    		cancel.setOnClickListener(new CancelClickListener(this,dialog));
    	}
    	
    	return dialog;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

	public void setStores(List<NStore> stores) {
		this.stores = stores;
	}
}
