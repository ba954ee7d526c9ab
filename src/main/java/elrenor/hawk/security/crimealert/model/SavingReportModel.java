package elrenor.hawk.security.crimealert.model;

/**
 * Crime report saved while offline (NOInternetSaveReport). It has the fields of
 * SavingReportServiceModel plus service and the image, video and audio files, and it extends
 * that class because the pending-report lists hold both kinds.
 */
@SuppressWarnings("serial")
public class SavingReportModel extends SavingReportServiceModel {
	/**
	 * Every field starts as "", like the inherited ones. Setters store null as given.
	 */
	private String service = "";
	private String imagefile = "";
	private String videofile = "";
	private String audiofile = "";

	public String getService() {
		return service;
	}

	public void setService(final String service) {
		this.service = service;
	}

	public String getImageFile() {
		return imagefile;
	}

	public void setImageFile(final String imagefile) {
		this.imagefile = imagefile;
	}

	public String getVideoFile() {
		return videofile;
	}

	public void setVideoFile(final String videofile) {
		this.videofile = videofile;
	}

	public String getAudioFile() {
		return audiofile;
	}

	public void setAudioFile(final String audiofile) {
		this.audiofile = audiofile;
	}

}
