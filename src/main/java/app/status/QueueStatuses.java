package app.status;

import l4.t_2;

/**
 * Each status is one shared instance created when the class loads.
 */
public final class QueueStatuses {

    public static final t_2 EMPTY = new t_2("EMPTY");

    public static final t_2 ENQUEUE_FAILED = new t_2("ENQUEUE_FAILED");

    public static final t_2 ON_CLOSE_HANDLER_INVOKED = new t_2("ON_CLOSE_HANDLER_INVOKED");

    public static final t_2 OFFER_FAILED = new t_2("OFFER_FAILED");

    public static final t_2 OFFER_SUCCESS = new t_2("OFFER_SUCCESS");

    public static final t_2 POLL_FAILED = new t_2("POLL_FAILED");
}
