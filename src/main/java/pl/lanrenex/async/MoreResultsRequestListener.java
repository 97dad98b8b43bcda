package pl.lanrenex.async;

/**
 * Should be implemented by class requesting for more results.
 */
public interface MoreResultsRequestListener {

    /**
     * Is called when user performed action meaning <i>give me more results</i>.
     */
    public void onMoreResultsRequested();
}
