stand-in video track, 1080p: this text takes the place of the transport-stream segments of the 1080p rendition.
