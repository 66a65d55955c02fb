package subtitle.pgs;

import g5.b_2;
import g5.h_2;

import java.util.List;

/**
 * c returns every cue whatever timeUs is; only one event time, 0, is reported.
 */
final class PgsSubtitle implements h_2 {
  private final List<b_2> cues;

  public PgsSubtitle(List<b_2> cues) {
    this.cues = cues;
  }

  @Override
  public int d() {
    return 1;
  }

  @Override
  public long b(int index) {
    return 0L;
  }

  @Override
  public int a(long timeUs) {
    return -1;
  }

  @Override
  public List<b_2> c(long timeUs) {
    return cues;
  }
}
