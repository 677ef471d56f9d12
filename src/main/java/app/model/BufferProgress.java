package app.model;

/**
 * The span of the current item that is buffered, in seconds.
 */
public class BufferProgress {
    private final double startTime;
    private final double endTime;

    public BufferProgress(double startTime, double endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }
}
