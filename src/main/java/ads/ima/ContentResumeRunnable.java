package ads.ima;

/**
 * Runs JwPlaylistScheduler.resumeContent for the scheduler that owns the given poll thread.
 */
final class ContentResumeRunnable implements Runnable {

  final JwPlaylistScheduler.PollThread resumeTask;

  ContentResumeRunnable(JwPlaylistScheduler.PollThread resumeTask) {
    this.resumeTask = resumeTask;
  }

  @Override
  public final void run() {
    JwPlaylistScheduler.resumeContent(resumeTask.outer);
  }
}
