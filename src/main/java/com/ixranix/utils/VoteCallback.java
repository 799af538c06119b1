/*
 * Implemented by the Context passed to RatingPrompt, which receives the rating dialog outcomes.
 */
package com.ixranix.utils;

public interface VoteCallback
{
	public void onVoteAccepted();
	public void onVoteDeferred();
}
