stand-in video track, 360p: this text takes the place of the transport-stream segments of the 360p rendition.
