package ads.ima;

/**
 * Runs ImaCuePointScheduler.resumeContent for the scheduler that owns the given poll thread.
 */
final class ContentResumeRunnable implements Runnable {

  final ImaCuePointScheduler.PollThread resumeTask;

  ContentResumeRunnable(ImaCuePointScheduler.PollThread resumeTask) {
    this.resumeTask = resumeTask;
  }

  @Override
  public final void run() {
    ImaCuePointScheduler.checkContentProgress(resumeTask.outer);
  }
}
