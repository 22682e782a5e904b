package com.ixdeno.miagegi.can2013;

import android.app.ActivityManager;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixdeno.miagegi.can2013.google.feed.api.lib.Entry;
import com.ixdeno.miagegi.can2013.google.feed.api.lib.Feed;
import com.ixdeno.miagegi.can2013.google.feed.api.lib.FeedAdapter;
import com.ixdeno.miagegi.can2013.google.feed.api.lib.FeedService;

/**
 * List screen that shows one news feed at a time. The TextSwitcher above the list picks the feed
 * by index into the source name and URL arrays.
 */
public class NewsActivity extends ListActivity implements ViewSwitcher.ViewFactory {
	
	final private String		MY_DEBUG_TAG 	= "NewsActivity";
	private Feed  				RFI_FEED 		= null;
	/**
	 * Static, so fetched feeds outlive the activity and are reused when it is recreated. Index i
	 * caches the feed for sourceFeedUrlArray[i] and stays null until fetched.
	 */
	public static Feed[] 		feeds 			= null;
	private String[]			feedsUrl 		= null;
	
	private TextSwitcher 		textSwitcher	= null;
	private String[] 			Sourcesfeed 	= null;
	/**
	 * Index of the selected feed. It is shared by the switcher text, feeds and feedsUrl, so the
	 * name and URL arrays are read as parallel arrays.
	 */
	private int 				currentText 	= 0;
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_news);
	    
	    Sourcesfeed = getResources().getStringArray(R.array.sourceFeedNameArray); 
	    textSwitcher = (TextSwitcher) findViewById(R.id.textSwitcher);
	    textSwitcher.setFactory(this);
	    
	    // Declare the in and out animations and initialize them
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
 
        // set the animation type to textSwitcher
        textSwitcher.setInAnimation(in);
        textSwitcher.setOutAnimation(out);
        
        // Starts on the first source name, matching feeds[0], which the list shows first.
        textSwitcher.setText(Sourcesfeed[currentText]);
        textSwitcher.setOnClickListener(switcherClickListener);
	    
	    feedsUrl = getResources().getStringArray(R.array.sourceFeedUrlArray);
	    
	    // Allocated once per process and sized to the URL array.
	    if(feeds == null) {
	    	feeds = new Feed[feedsUrl.length];
	    	for(Feed f : feeds)
	    		f = null;
	    }
	    
	    // Slot 0 is fetched from a fixed address rather than from feedsUrl[0].
	    if(feeds[0] == null) {
		    // Launch service. The switcher is disabled while loading, as for the other loads, so
		    // that no other source's load can take this result.
	    	textSwitcher.setEnabled(false);
	    	FeedService.getFeedFromUrl("http://www.rfi.fr/taxonomy/term/3463/all/feed");
	    	
	    	new Thread(new Runnable() {
				@Override
				public void run() {
					// FeedService.feedResult is a single shared slot. The loader waits until it is
					// non-null, takes it and clears it, so the next request waits for a fresh
					// result. Only a feed with entries is kept: a failed one is loaded again later.
					while(FeedService.feedResult == null) { }
					RFI_FEED = FeedService.feedResult;
					FeedService.feedResult = null;
					
					runOnUiThread(new Runnable() {
					    public void run() {
					    	textSwitcher.setEnabled(true);
					    	if(RFI_FEED.getEntries() != null) {
					    		feeds[0] = RFI_FEED;
					    		FeedAdapter adapt = new FeedAdapter(NewsActivity.this, RFI_FEED.getEntries());
					    		setListAdapter(adapt);
					    	} else
					    		Log.i("FeedService.feedResult.getEntries()", "null");
					    }
					});
				}
			}).start();
	    } else {
	    	// The list is hidden while its adapter is replaced.
	    	getListView().setVisibility(View.INVISIBLE);
	    	FeedAdapter adapt = new FeedAdapter(NewsActivity.this, feeds[0].getEntries());
    		setListAdapter(adapt);
    		getListView().setVisibility(View.VISIBLE);
	    }
	    
	}
	
	/**
	 * Check if service is launched or not
	 * @param serviceClassName
	 * @return true if a running service has this class name
	 */
	private boolean isMyServiceRunning(String serviceClassName){
	    boolean returnVal = false;
	    
	    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClassName.equals(service.service.getClassName())){
	            returnVal = true;
	        }
	    }
	    return returnVal;
	}
	 
	@Override
	protected void onListItemClick(ListView l, View v, final int position, long id) {
	    // Start DetailActivity on pressed element
	    Intent intent = new Intent(this, DetailsActivity.class);
	    // Reads from feeds[currentText], the same feed the adapter was built from, so position
	    // indexes that feed's entries.
	    intent.putExtra("publishedDate", feeds[currentText].getEntries()[position].getPublishedDate());
	    intent.putExtra("title", feeds[currentText].getEntries()[position].getTitle());
	    intent.putExtra("content", feeds[currentText].getEntries()[position].getContent());
	    intent.putExtra("feedNumber", currentText);
	    intent.putExtra("itemNumber", position);
	    startActivity(intent);
	    super.onListItemClick(l, v, position, id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.activity_news, menu);
	    return true;
	}
	
	public static class ViewHolder {
	    public TextView titleTextView; 
	    public TextView linkTextView; 
	    public TextView DescriptionTextView; 
	    public ImageView ThumnailImageView; 
	}
	
	/** Update RSS feed and reload UI */
	private void updateRSSFeed() {
		// The switcher is disabled while loading so currentText cannot change before the UI step
		// writes feeds[currentText]. It is re-enabled once the load ends; the list is shown again
		// only with new entries.
		textSwitcher.setEnabled(false);
    	getListView().setVisibility(View.INVISIBLE);
		// Refetches the current feed and overwrites its cached slot when it has entries.
		FeedService.getFeedFromUrl(feedsUrl[currentText]);
    	new Thread(new Runnable() {
			@Override
			public void run() {
				while(FeedService.feedResult == null) { }
				final Feed result = FeedService.feedResult;
				FeedService.feedResult = null;
				
				runOnUiThread(new Runnable() {
				    public void run() {
				    	textSwitcher.setEnabled(true);
				    	if(result.getEntries() != null) {
				    		feeds[currentText] = result;
				    		FeedAdapter adapt = new FeedAdapter(NewsActivity.this, result.getEntries());
				    		setListAdapter(adapt);
				    		getListView().setVisibility(View.VISIBLE);
				    	} else
				    		Log.i("FeedService.feedResult.getEntries()", "null");
				    }
				});
			}
		}).start();
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Reload the current feed from the menu
        switch (item.getItemId()) {
        case R.id.menu_update_news:
        	updateRSSFeed();
            break;
        default:
        	break;
        }

        // Passes every item on to the superclass, including the handled one.
        return super.onOptionsItemSelected(item);
    }
	
	private View.OnClickListener switcherClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// Wraps around: setting -1 makes the pre-increment below land on 0. With three
			// sources, index 2 goes back to 0.
			if(currentText+1 == Sourcesfeed.length)
				currentText = -1;
			
	        textSwitcher.setText(Sourcesfeed[++currentText]);
	        
	        // The first visit to a source fetches it; later visits reuse the cached feed without a
	        // network call.
	        if(feeds[currentText] == null) {
	        	// Disabled while loading because the UI step reads currentText when the result
	        	// arrives. A failed feed is not kept, so a later visit loads it again.
	        	v.setEnabled(false);
		    	getListView().setVisibility(View.INVISIBLE);
	        	FeedService.getFeedFromUrl(feedsUrl[currentText]);
		    	new Thread(new Runnable() {
					@Override
					public void run() {
						while(FeedService.feedResult == null) { }
						final Feed result = FeedService.feedResult;
						FeedService.feedResult = null;
						
						runOnUiThread(new Runnable() {
						    public void run() {
						    	v.setEnabled(true);
						    	if(result.getEntries() != null) {
						    		feeds[currentText] = result;
						    		FeedAdapter adapt = new FeedAdapter(NewsActivity.this, result.getEntries());
						    		setListAdapter(adapt);
						    		getListView().setVisibility(View.VISIBLE);
						    	} else
						    		Log.i("FeedService.feedResult.getEntries()", "null");
						    }
						});
					}
				}).start();
	        } else {
	        	getListView().setVisibility(View.INVISIBLE);
	        	Entry[] entries = feeds[currentText].getEntries();
	        	FeedAdapter adapt = new FeedAdapter(NewsActivity.this, entries);
	    		setListAdapter(adapt);
	    		getListView().setVisibility(View.VISIBLE);
	        }
	    }
	};
	
	@Override
	public View makeView() {
        // Called by the TextSwitcher for each of its child views. setTextSize(36) is in scaled
        // pixels.
        TextView t = new TextView(this);
        t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        t.setTextSize(36);
        return t;
    }
}
