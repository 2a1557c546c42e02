/*
 * Shows the verses picked by the intent's "type" and "key" extras in a scrolling list with a
 * search box, a chapter jump dialog and a saved zoom level. onCreate loads the verses through
 * DBservice and gives each one its list index and a chapter:section key. It also records in
 * jsonArray the first index of each chapter, which processJump later turns into its dialog. The
 * zoom level is kept in the "bible" preferences under "zoom" within 1 to 5, and the adapter is
 * always handed that level plus 15. gotoItem has to run after the layout manager is set, because
 * its listener scrolls through it.
 */
package gonext.bible.english;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import gonext.bible.english.adapters.ContentAdapter;
import gonext.bible.english.db.BibleContent;
import gonext.bible.english.db.DBservice;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentActivity extends BibleActivity {
    private String type = "";
    private DBservice dBservice = null;
    private RecyclerView recyclerView = null;
    /**
     * Holds one object per chapter, in list order: the label "chapter" and the list position
     * "index" of that chapter's first verse. It is filled in onCreate and read by processJump.
     */
    private JSONArray jsonArray = null;
    /**
     * Set in onCreate before gotoItem is called. Both scroll calls go through it.
     */
    private LinearLayoutManager linearLayoutManager = null;
    private ImageView jumpImage;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        dBservice = new DBservice(ContentActivity.this);
        sharedPreferences = getSharedPreferences("bible", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        TextView title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.category_list);
        // type and key together select the verses in getContent. key also becomes the title and
        // the prefix of every verse key and chapter label.
        type = getIntent().getStringExtra("type");
        final String key = getIntent().getStringExtra("key");
        // If the extras are absent, position falls back to 0, the top of the list, and id falls
        // back to -1. id is passed to the adapter unchanged.
        final int position = getIntent().getIntExtra("position", 0);
        int id = getIntent().getIntExtra("id", -1);
        final List<BibleContent> bibleContents = dBservice.getContent(type, key);
        jumpImage = findViewById(R.id.jump);
        ImageView zoomIcon = findViewById(R.id.zoom_icon);
        ImageButton plus = findViewById(R.id.plus);
        ImageButton minus = findViewById(R.id.minus);
        final TextView zoomText = findViewById(R.id.zoom_text);
        // The stored zoom reads as 1 when nothing has been saved yet.
        zoomText.setText(String.valueOf(sharedPreferences.getInt("zoom", 1)));

        final RelativeLayout zoomLayout = findViewById(R.id.zoom_layout);
        zoomIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zoomLayout.getVisibility() == View.VISIBLE) {
                    zoomLayout.setVisibility(View.GONE);
                } else {
                    zoomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // current starts at 0, so the first verse opens a jump entry unless its chapter number is
        // itself 0.
        int current = 0;
        int index = 0;
        jsonArray = new JSONArray();

        // Record the list position of the first verse of each chapter for the jump dialog
        for (BibleContent e : bibleContents) {

            e.setIndex(index);
            index++;
            int c = e.getZCHAPTER();
            // For example, key "X" with chapter 3 and section 16 gives "X3:16".
            e.setKey(key + c + ":" + e.getZSECTION());
            if (current != c) {
                try {

                    JSONObject object = new JSONObject();
                    object.put("chapter", key + c);
                    // index was already incremented above, so index - 1 is this verse's own
                    // position. Chapters 1, 1, 2 give the entries ("X1", 0) and ("X2", 2).
                    object.put("index", index - 1);
                    jsonArray.put(object);

                } catch (Exception ex) {
                    // If a put fails, only this chapter's jump entry is skipped and the loop
                    // carries on.
                    ex.printStackTrace();
                }
            }
            current = c;
        }
        System.out.println(bibleContents);


        title.setText(key);
        // The last argument is the zoom level plus 15, so levels 1 to 5 become 16 to 20.
        final ContentAdapter contentAdapter = new ContentAdapter(ContentActivity.this, 0, bibleContents, key, id, sharedPreferences.getInt("zoom", 1) + 15);
        recyclerView.setAdapter(contentAdapter);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Runs the adapter's filter with an empty query, the same query it receives when the
        // search box is cleared.
        contentAdapter.getFilter().filter("");

        final EditText searchEditText = findViewById(R.id.search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contentAdapter.getFilter().filter(s.toString());
                // The jump indices are positions in the unfiltered list, so the jump icon is shown
                // only while the search text is empty.
                if (s.toString().equals("")) {
                    jumpImage.setVisibility(View.VISIBLE);
                } else {
                    jumpImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        jumpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processJump();

            }
        });

        // Scrolls to the position from the intent, deferred until the list has children.
        gotoItem(position);


        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int zoom = sharedPreferences.getInt("zoom", 1);
                Log.d("LOG", "plus zoom = " + zoom);
                // Raises the level by one, stopping at 5. apply updates the in-memory preferences
                // at once, so the re-read gives the new value, e.g. 3 becomes 4 and the adapter
                // gets 19.
                if (zoom != 5) {
                    editor.putInt("zoom", zoom + 1).apply();
                    int newZoom = sharedPreferences.getInt("zoom", 1);
                    zoomText.setText(String.valueOf(newZoom));
                    contentAdapter.resize(newZoom + 15);
                }
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int zoom = sharedPreferences.getInt("zoom", 1);
                // Lowers the level by one, stopping at 1. The same editor is shared with the plus
                // button.
                if (zoom != 1) {
                    editor.putInt("zoom", zoom - 1).apply();
                    int newZoom = sharedPreferences.getInt("zoom", 1);
                    zoomText.setText(String.valueOf(newZoom));
                    contentAdapter.resize(newZoom + 15);

                }
            }
        });

    }

    /**
     * Adds the chapter labels in jsonArray order, so the tapped row number which is also the
     * jsonArray index of its entry. The chosen chapter's first verse is scrolled to 20 pixels
     * below the top.
     */
    private void processJump() {
        AlertDialog.Builder alert = new AlertDialog.Builder(ContentActivity.this);
        alert.setCustomTitle(LayoutInflater.from(ContentActivity.this).inflate(R.layout.jump_alert_heading, null));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                ContentActivity.this,
                android.R.layout.select_dialog_item);
        int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            try {
                arrayAdapter.add(jsonArray.getJSONObject(i).getString("chapter"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        alert.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        try {
                            JSONObject item = jsonArray.getJSONObject(which);

                            linearLayoutManager.scrollToPositionWithOffset(item.getInt("index"), 20);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
        alert.show();
    }


    // Scrolls to the given position once the list has laid out its first children
    private void gotoItem(final int pos) {
        recyclerView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Returning false cancels this draw pass, so the list is not drawn at the
                        // old position before children exist. Once the listener removes itself,
                        // later draws go ahead normally.
                        if (recyclerView.getChildCount() > 0) {
                            recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                            linearLayoutManager.scrollToPositionWithOffset(pos, 20);
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
    }

}
