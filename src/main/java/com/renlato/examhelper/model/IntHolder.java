package com.renlato.examhelper.model;

/**
 * Holds question, chapter and course ids. All three are 0 until set, so 0 cannot be told apart
 * from unset.
 */
public final class IntHolder {
	private int questionId;
	private int chapterId;
	private int courseId;

	/**
	 * @return the courseId
	 */
	public final int getCourseId() {
		return courseId;
	}

	/**
	 * @param courseId
	 *            the courseId to set
	 */
	public final void setCourseId(final int courseId) {
		this.courseId = courseId;
	}

	/**
	 * @return the chapterId
	 */
	public final int getChapterId() {
		return chapterId;
	}

	/**
	 * @param chapterId
	 *            the chapterId to set
	 */
	public final void setChapterId(final int chapterId) {
		this.chapterId = chapterId;
	}

	/**
	 * @return the questionId
	 */
	public final int getQuestionId() {
		return questionId;
	}

	/**
	 * @param questionId
	 *            the questionId to set
	 */
	public final void setQuestionId(final int questionId) {
		this.questionId = questionId;
	}
}
