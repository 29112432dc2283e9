/*
 * Runs one of three deferred actions, chosen by an action code, on up to three objects passed in.
 * It can apply a zoom value, swap an observer on a live value, or deliver a chunk request to a
 * loader. The constructor takes the action code as its last argument, although it is the first
 * field.
 */
package app.callback;

public final class MultiTaskRunnable implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskRunnable(Object first, Object second, Object third, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ZoomController zoomController = (ZoomController) this.first;
                futures.CallbackCompleter.Completer completer = (futures.CallbackCompleter.Completer) this.second;
                camera.ZoomValue zoomValue = (camera.ZoomValue) this.third;
                // When the controller is inactive, the zoom is reset to 1.0 and a snapshot is
                // taken inside the same currentZoom lock, so the live state gets a consistent
                // copy. The completer then fails with InactiveException, and the requested value
                // is never applied.
                if (!zoomController.active) {
                    zoom.ZoomSnapshot snapshot;
                    synchronized (zoomController.currentZoom) {
                        zoomController.currentZoom.setZoom(1.0f);
                        snapshot = zoom.ZoomSnapshots.copyOf(zoomController.currentZoom);
                    }
                    zoomController.updateLiveState(snapshot);
                    completer.fail(new camera.Control.InactiveException("Camera is not active."));
                    return;
                }
                // On the active path, the requested value is published first, then its ratio is
                // applied with the completer, and the control submits requests.
                zoomController.updateLiveState(zoomValue);
                zoomController.zoomImpl.applyZoom(zoomValue.ratio(), completer);
                zoomController.control.submitRequests();
                return;
            case 1:
                pipeline.LiveValue liveValue = (pipeline.LiveValue) this.first;
                pipeline.LiveValue.Observer previous = (pipeline.LiveValue.Observer) this.second;
                pipeline.LiveValue.Observer next = (pipeline.LiveValue.Observer) this.third;
                // previous is removed only when it is non-null, and next is added either way.
                // Passing null as previous therefore just registers next.
                if (previous != null) {
                    liveValue.observers.remove(previous);
                }
                liveValue.observers.add(next);
                return;
            default:
                // Any action code other than 0 and 1 sends the task's request and the chunk holder
                // to the loader.
                chunk.ChunkLoader.Task task = (chunk.ChunkLoader.Task) this.first;
                chunk.ChunkLoader loader = (chunk.ChunkLoader) this.second;
                chunk.ChunkQueue.Holder mediaChunkHolder = (chunk.ChunkQueue.Holder) this.third;
                loader.deliver(task.request, mediaChunkHolder);
                return;
        }
    }
}
