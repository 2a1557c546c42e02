/*
 * Binds verses to rows of the content_item layout and filters them by text. The full list stays in
 * contents, and only shown is displayed. Because shown starts empty, rows appear only once a
 * filter result is published. Filtering runs off the UI thread, publishResults swaps shown in on
 * the UI thread, and resize restyles every bound row.
 */
package gonext.bible.english.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gonext.bible.english.R;
import gonext.bible.english.db.BibleContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each verse's key and text at a text size in sp; the filter keeps the verses whose text
 * holds the query, case ignored.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> implements Filterable {
    private final Context context;
    private final List<BibleContent> contents;
    private List<BibleContent> shown = new ArrayList<>();
    private int textSize;

    public ContentAdapter(Context context, int resource, List<BibleContent> contents, String key, int id, int textSize) {
        this.context = context;
        this.contents = contents;
        this.textSize = textSize;
    }

    /**
     * Rebinds all rows so the visible ones pick up the new size; sizes are in sp, so 19 gives 19
     * scaled pixels.
     */
    public void resize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.content_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BibleContent content = shown.get(position);
        holder.key.setText(content.getKey());
        holder.text.setText(content.getZCONTENT());
        // The size is set on every bind because a recycled holder keeps the size of whatever it
        // showed last.
        holder.key.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    // One filter for all queries, so that a newer query replaces an older one still running.
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lowercased, so the query "SON" matches "son" and "Son"; an empty
            // query is contained in every text and so keeps all verses.
            String query = constraint.toString().toLowerCase();
            List<BibleContent> found = new ArrayList<>();
            // Reads contents on the filter's worker thread; matches are only collected here, not
            // shown.
            for (BibleContent content : contents) {
                if (content.getZCONTENT().toLowerCase().contains(query)) {
                    found.add(content);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // performFiltering always stores a List<BibleContent> in values, which is what makes
            // this unchecked cast hold.
            shown = (List<BibleContent>) results.values;
            notifyDataSetChanged();
        }
    };

    /**
     * Looks up both text views once per inflated row, so binding does no view searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView key, text;

        ViewHolder(View view) {
            super(view);
            key = view.findViewById(R.id.key);
            text = view.findViewById(R.id.text);
        }
    }
}
