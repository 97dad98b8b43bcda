/*
 * Lists promotions page by page and lets the user filter them by typed text, fetch the next page,
 * refresh from the menu and open one in PromotionDetailsActivity. Each load runs a
 * PromotionsLoadingAsyncTask on a URL built from the shared promoSearchRequest. onPromotionsLoaded
 * takes each loaded batch, then either replaces or extends currentPromotions and rebuilds the
 * adapter and footer. A reload broadcast only raises a flag, and the reload itself happens in the
 * next onResume.
 */
package pl.lanrenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.ixdato.android.activity.DoubleBackToFinish;

import pl.lanrenex.R;
import pl.lanrenex.adapter.PromotionsAdapter;
import pl.lanrenex.async.MoreResultsRequestListener;
import pl.lanrenex.async.PromotionsLoadingAsyncTask;
import pl.lanrenex.br.PromotionsReloadRequestBroadcastReceiver;
import pl.lanrenex.component.FilterInput;
import pl.lanrenex.component.MorePromotionsButton;
import pl.lanrenex.component.NoResultsTextView;
import pl.lanrenex.domain.Promotion;
import pl.lanrenex.domain.abstraction.PromotionSearchRequest;

public class PromotionsActivity extends FilterableListActivity implements MoreResultsRequestListener,
		MenuItem.OnMenuItemClickListener, PromotionsReloadRequestBroadcastReceiver.OnReloadRequestedListener {

	private PromotionsLoadingAsyncTask loadingTask;

	private MorePromotionsButton morePromotionsButton;

	private NoResultsTextView noResultsView;

	/**
	 * Backing list for the adapter. It is swapped for a new list rather than cleared, so an
	 * adapter built earlier keeps its own old list.
	 */
	private List<Promotion> currentPromotions = new ArrayList<Promotion>();

	/**
	 * Holds the query state. Filtering and next-page loads build their URLs from it, and
	 * loadFirstPage replaces it.
	 */
	private PromotionSearchRequest promoSearchRequest;

	private FilterInput promoFilterInput;

	private DoubleBackToFinish doubleBackToFinish;

	private PromotionsReloadRequestBroadcastReceiver reloadRequestReceiver;

	/**
	 * Set by onReloadRequested, read in onResume, and cleared only when a load completes in
	 * onPromotionsLoaded.
	 */
	private volatile boolean reloadRequested;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.tab_promo);
		setTitle(R.string.activity_label_promo);

		getListView().setTextFilterEnabled(true);

		promoFilterInput = (FilterInput) findViewById(R.id.promo_filter_input);
		promoFilterInput.addTextChangedListener(this);

		morePromotionsButton = new MorePromotionsButton(this, this);
		noResultsView = new NoResultsTextView(this);

		doubleBackToFinish = new DoubleBackToFinish();
		
		reloadRequestReceiver = new PromotionsReloadRequestBroadcastReceiver(this);
		// Registered here and unregistered in onDestroy, so broadcasts are heard for the whole
		// lifetime, including while the activity is paused.
		registerReceiver(reloadRequestReceiver, reloadRequestReceiver.specifyIntentFilter());

		loadFirstPage();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The reload is deferred until the screen is visible again. The flag is not reset here, so
		// it stays set until a load actually finishes.
		if(reloadRequested) {
			loadFirstPage();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(reloadRequestReceiver);
	}
	
	private void loadFirstPage() {
		// Replaces the request, so later filter and next-page calls start from this new one.
		promoSearchRequest = new PromotionSearchRequest(getApplicationContext());
		loadingTask = new PromotionsLoadingAsyncTask(this); 
		loadingTask.execute(promoSearchRequest.asURL());
	}

	@Override
	protected void filterListByUserInput(String userInput) {
		currentPromotions = new ArrayList<Promotion>();
		// Silent mode is set, but appendResults is not, unlike in loadNextPage.
		loadingTask = new PromotionsLoadingAsyncTask(this).silentMode();
		loadingTask.execute(promoSearchRequest.withUserInput(userInput).asURL());
	}

	public void loadNextPage() {
		// appendResults makes the new batch extend the current list. The button is also handed to
		// the task.
		loadingTask = new PromotionsLoadingAsyncTask(this, morePromotionsButton).silentMode().appendResults();
		loadingTask.execute(promoSearchRequest.nextPage().asURL());
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Promotion chosenPromotion = (Promotion) l.getAdapter().getItem(position);
		Intent intent = new Intent(this, PromotionDetailsActivity.class);
		intent.putExtra(PromotionDetailsActivity.INTENT_KEY_CHOSEN_PROMOTION, chosenPromotion);
		startActivity(intent);
	}

	@Override
	public void onMoreResultsRequested() {
		loadNextPage();
	}

	public synchronized void onPromotionsLoaded(List<Promotion> loadedPromotions, boolean appendResults) {
		reloadRequested = false;
		// Read before the adapter is swapped, so an append can return to the same row afterwards.
		int firstVisiblePosition = getListView().getFirstVisiblePosition();
		if (!appendResults) {
			currentPromotions = new ArrayList<Promotion>();
		}

		extendDisplayedPromotions(loadedPromotions);

		// Both footers are removed first, so at most one of them is attached after each load. The
		// old adapter goes first, as older platforms add no footer while one is set.
		setListAdapter(null);
		getListView().removeFooterView(morePromotionsButton);
		getListView().removeFooterView(noResultsView);
		// A batch larger than the preferred size means more pages exist. For example, with a
		// preferred size of 20 and 21 loaded, the button footer is added and the 21st item, which
		// is the last one appended, is dropped, leaving 20 shown. A batch of exactly 20 gets no
		// footer.
		if (loadedPromotions.size() > promoSearchRequest.getPreferredResultsNo()) {
			getListView().addFooterView(morePromotionsButton);
			currentPromotions.remove(currentPromotions.size() - 1);
		} else if (loadedPromotions.size() == 0) {
			getListView().addFooterView(noResultsView, null, false);
		}

		PromotionsAdapter promotionsAdapter = new PromotionsAdapter(this, currentPromotions);
		setListAdapter(promotionsAdapter);
		// A fresh load jumps to the top, and an append restores the first visible row recorded
		// earlier.
		getListView().setSelection(!appendResults ? 0 : firstVisiblePosition);
	}

	private void extendDisplayedPromotions(List<Promotion> justLoaded) {
		for (Promotion promotion : justLoaded) {
			currentPromotions.add(promotion);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.promotion, menu);
		menu.findItem(R.id.menu_update_promotions).setOnMenuItemClickListener(this);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.menu_update_promotions) {
			loadFirstPage();
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key goes to doubleBackToFinish, and its return value becomes this method's result.
		return doubleBackToFinish.handleBackEvent(keyCode, this);
	}
	
	@Override
	public void onReloadRequested() {
		reloadRequested = true;
	}
}
