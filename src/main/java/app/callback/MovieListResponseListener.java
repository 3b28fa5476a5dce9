/*
 * Turns the movie list reply into the filter tabs and movie rows of a MovieListActivity. After the
 * loader is closed, a 200 errorcode makes the filter bar visible and keeps the raw moviedetail
 * array on the activity. It then builds one HistoryItem per movie and a language list headed by
 * All, removes repeated languages, and hands all of it to a new MovieListAdapter on the filter
 * tab. Any other code shows the server's message.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import app.model.HistoryItem;
import app.recharge.ui.MovieListAdapter;

import com.dralatro.deshsolutionservices.activity.MovieListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieListResponseListener implements com.android.volley.Response.Listener {

        public final MovieListActivity activity;

        public MovieListResponseListener(MovieListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Object response) {
            JSONObject json = (JSONObject) response;
            activity.loader.dismiss();
            try {
                /**
                 * @wordbegin
                 *        مطمئن باش که عملیات دریافت اطلاعت با موفقیت انجام شده است
                 * @wordend
                 *
                 */
                String errorCode = json.getString("errorcode");
                // This reply uses lowercase errorcode and message keys, unlike the movie detail
                // reply.
                if (errorCode.equalsIgnoreCase("200")) {
                    activity.filterLayout.setVisibility(View.VISIBLE);
                    activity.jsonMovies = json.getJSONArray("moviedetail");
                    // filterNames and movieItems are appended to, not cleared here; the loop
                    // further down removes repeated names.
                    activity.filterNames.add("All");
                    for(int i = 0; i < activity.jsonMovies.length(); i++) {
                        // Each movie has its own try, so a malformed entry is skipped while the
                        // rest still load; its language is already in filterNames if a key read
                        // after it was missing.
                        try {
                            JSONObject jsonObj = activity.jsonMovies.getJSONObject(i);
                            activity.filterNames.add(jsonObj.getString("language"));
                            HistoryItem item = new HistoryItem();
                            item.edgeBanner = jsonObj.getString("edge_banner");
                            item.title = jsonObj.getString("title");
                            item.language = jsonObj.getString("language");
                            item.screenFormat = jsonObj.getString("screenFormat");
                            item.censor = jsonObj.getString("censor");
                            item.code = jsonObj.getString("code");
                            activity.movieItems.add(item);

                        } catch (JSONException e) {
                            /**
                             * @wordbegin
                             *        خطا !
                             * @wordend
                             *
                             */
                            e.printStackTrace();
                        }
                    }

                    /**
                     * @wordbegin
                     *        زبان های تکراری را از لیست حذف کن
                     * @wordend
                     *
                     */
                    Object[] objects = activity.filterNames.toArray();
                    // Iterating a snapshot avoids changing the list being looped over. For [All,
                    // Hindi, English, Hindi], the first Hindi finds indices 1 and 3 and removes
                    // index 3; the second Hindi then finds only index 1, so the order of first
                    // appearance is kept.
                    for (Object o : objects) {
                        if (activity.filterNames.indexOf(o) != activity.filterNames.lastIndexOf(o)) {
                            activity.filterNames.remove(activity.filterNames.lastIndexOf(o));
                        }
                    }

                    /**
                     * @wordbegin
                     *        اطلاعات لود شده را در ریساکلر نمایش بده
                     * @wordend
                     *
                     */
                    activity.filterAdapter = new MovieListAdapter(activity, activity.filterNames, activity.jsonMovies, activity.movieAdapter, activity.movieItems);
                    activity.filterTab.setAdapter(activity.filterAdapter);
                    activity.filterAdapter.notifyDataSetChanged();
                    // movieAdapter is notified because movieItems grew in the loop above.
                    activity.movieAdapter.notifyDataSetChanged();
                }
                else {
                    Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                /**
                 * @wordbegin
                 *        خطا !
                 * @wordend
                 *
                 */
                e.printStackTrace();
            }

        }

    }
