/*
 * Holds a JSONObject through the two a methods and schedules work on the walker passed to the
 * constructor. Each scheduling method builds a task object from this tracker and hands it to the
 * walker's c method. For the two traversal methods that task also carries the string set, JSON
 * parameters and time.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.vungle.walking.async.f;

import java.util.HashSet;

import org.json.JSONObject;

public class ViewabilityTracker implements com.iab.omid.library.vungle.walking.async.b.b_2 {

  private JSONObject data;

  private final com.iab.omid.library.vungle.walking.async.c walker;

  public ViewabilityTracker(com.iab.omid.library.vungle.walking.async.c agent) {
    this.walker = agent;
  }

  public void scheduleTraversal(JSONObject parameters, HashSet<String> set, long time) {
    walker.c(new com.iab.omid.library.vungle.walking.async.e(this, set, parameters, time));
  }

  public void finishTraversal() {
    walker.c(new com.iab.omid.library.vungle.walking.async.d(this));
  }

  public void scheduleRootTraversal(JSONObject parameters, HashSet<String> set, long time) {
    walker.c(new f(this, set, parameters, time));
  }

  @Override
  @VisibleForTesting
  public JSONObject a() {
    return data;
  }

  @Override
  @VisibleForTesting
  public void a(JSONObject data2) {
    this.data = data2;
  }
}
