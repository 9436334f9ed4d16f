/*
 * Declares two banner hooks, small and big, that take no arguments.
 */
package com.evsalin.pool.rewards.apiclass.interfaceclass;

public interface AdvertiseInterface {

    public void smallBanner();

    public void bigBanner();
}
