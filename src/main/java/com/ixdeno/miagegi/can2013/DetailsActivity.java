/*
 * Displays one news item passed in the intent extras. The date and the upper-cased title are set
 * as HTML text, and the content is first shown as HTML without images. A worker thread then parses
 * the content again with imgGetter, which downloads each image to external storage. The result is
 * posted to the UI thread to replace the text. feedNumber and itemNumber only name the image file;
 * onCreate reads them before the thread starts.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Activité d'affichage des details d'actualités
 */
public class DetailsActivity extends Activity {
	private TextView dateTextView = null;
	private TextView titleTextView = null;
	private TextView contentTextView = null;
	/**
	 * Written by the worker thread and read in the Runnable it posts to the UI thread.
	 */
	private Spanned spanned = null;
	/**
	 * Both stay 0 when the extras lack them, which gives the file name can2013_00.jpg.
	 */
	private int feedNumber = 0;
	private int itemNumber = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);

		this.dateTextView = (TextView) findViewById(R.id.dateDetailTextView);
		this.titleTextView = (TextView) findViewById(R.id.titleDetailTextView);
		this.contentTextView = (TextView) findViewById(R.id.contentDetailTextView);
		
		// Without extras the three text views keep their layout content and no download starts.
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().containsKey("publishedDate"))
				this.dateTextView.setText(Html.fromHtml(getIntent().getExtras()
						.getString("publishedDate")));
			if (getIntent().getExtras().containsKey("title"))
				this.titleTextView.setText(Html.fromHtml(getIntent()
						.getExtras().getString("title").toUpperCase()));
			if (getIntent().getExtras().containsKey("feedNumber"))
				this.feedNumber = getIntent().getExtras().getInt("feedNumber");
			if (getIntent().getExtras().containsKey("itemNumber"))
				this.itemNumber = getIntent().getExtras().getInt("itemNumber");
			if (getIntent().getExtras().containsKey("content")) {
				// Shown at once without images, so the text is readable while the downloads run.
				this.contentTextView.setText(Html.fromHtml(getIntent()
						.getExtras().getString("content")));
				// Le contenu est réaffiché avec ses images une fois celles-ci téléchargées
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Html.fromHtml calls imgGetter for each image during parsing, and each
						// call does network I/O, so the parse runs on this worker thread.
						DetailsActivity.this.spanned = Html
								.fromHtml(getIntent().getExtras().getString(
										"content"), imgGetter, null);

						while (spanned == null) {

						}

						// A TextView may only be changed on the UI thread, so the finished text is
						// posted there.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								contentTextView.setText(DetailsActivity.this.spanned);
							}
						});
					}
				}).start();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Downloads each image to external storage and reads it back as a Drawable. The name joins
	 * both numbers with no separator: feed 1 and item 23 give can2013_123.jpg. Each download
	 * overwrites that file. Any network or I/O error, or an address that is relative or malformed,
	 * returns null.
	 */
	private Html.ImageGetter imgGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			// A new client is made for each image; no connection state is shared between calls.
			DefaultHttpClient imageClient = new DefaultHttpClient();
			Drawable drawable = null;
			File file = new File(
					Environment.getExternalStorageDirectory().getAbsolutePath()
							+ "/can2013_" + DetailsActivity.this.feedNumber + DetailsActivity.this.itemNumber + ".jpg");
			try {
				HttpGet imageGet = new HttpGet(source);
				HttpResponse imageGetResponse = imageClient.execute(imageGet);
				InputStream is = imageGetResponse.getEntity().getContent();
				FileOutputStream fileout = new FileOutputStream(
						new File(Environment.getExternalStorageDirectory()
								.getAbsolutePath()
								+ "/can2013_" + DetailsActivity.this.feedNumber + DetailsActivity.this.itemNumber + ".jpg"));

				try {
					// Copies one byte per read call until read returns -1 at the end of the
					// stream.
					int i = is.read();

					while (i != -1) {
						fileout.write(i);
						i = is.read();
					}

					fileout.flush();
				} finally {
					// Both streams are closed even when the copy throws.
					fileout.close();
					is.close();
				}
				// The image is decoded from the saved file, not from the stream; a file that does
				// not decode gives null.
				drawable = Drawable.createFromPath(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/can2013_"+ DetailsActivity.this.feedNumber+DetailsActivity.this.itemNumber+".jpg");
				// Html draws an image inside its bounds, so without them it would have zero size.
				if (drawable != null) {
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException | IllegalStateException e) {
				// thrown for a malformed address, and for a relative one (no host)
				e.printStackTrace();
			}
			// Null on every caught failure, because drawable is set only after the file is written
			// and decoded.
			return drawable;
		}
	};
}
