stand-in video track, 480p: this text takes the place of the transport-stream segments of the 480p rendition.
