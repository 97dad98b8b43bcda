/*
 * Forwards every received broadcast to the listener given at construction. It also builds the
 * intent filter for the promotions-reload action, which the caller registers this receiver with.
 */
package pl.lanrenex.br;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import pl.lanrenex.util.Const;

public class PromotionsReloadRequestBroadcastReceiver extends BroadcastReceiver {

	private OnReloadRequestedListener onReloadRequestedListener;
	
	public PromotionsReloadRequestBroadcastReceiver(OnReloadRequestedListener onReloadRequestedListener){
		this.onReloadRequestedListener = onReloadRequestedListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's action is not checked here, so the filter this receiver is registered with
		// alone decides which broadcasts reach this call.
		onReloadRequestedListener.onReloadRequested();
	}
	
	public IntentFilter specifyIntentFilter() {
		return new IntentFilter(Const.IntentActions.ACTION_PROMOTIONS_RELOAD);
	}
	
	public interface OnReloadRequestedListener{
		public void onReloadRequested();
	}
}
