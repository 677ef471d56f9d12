// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the marker interface of
// every event listener.
package com.jwplayer.pub.api.events.listeners;

public interface EventListener {
}
