// Stand-in for AgentWeb, which no registry serves: only the members this app calls.
package com.just.agentweb;

/**
 * Only ASK is defined here; AgentWeb's enum also offers DERECT and DISALLOW.
 */
public class DefaultWebClient {
    /** How a link to another app is opened: ASK asks the user first. */
    public enum OpenOtherPageWays { ASK }
}
