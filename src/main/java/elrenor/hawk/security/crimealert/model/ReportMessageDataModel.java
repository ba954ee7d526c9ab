package elrenor.hawk.security.crimealert.model;

/**
 * Model::Report being written: description and the attached image, video and audio files.
 */
public class ReportMessageDataModel {

	private String description;
	private String imageFile;
	private String videoFile;
	private String audioFile;

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageFile() {
		return imageFile;
	}

	public void setImageFile(String imageFile) {
		this.imageFile = imageFile;
	}

	public String getVideoFile() {
		return videoFile;
	}

	public void setVideoFile(String videoFile) {
		this.videoFile = videoFile;
	}

	public String getAudioFile() {
		return audioFile;
	}

	public void setAudioFile(String audioFile) {
		this.audioFile = audioFile;
	}

}
