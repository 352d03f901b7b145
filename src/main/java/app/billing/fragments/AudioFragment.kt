package app.billing.fragments

/** Gallery page: the saved audio. */
class AudioFragment : SavedFilesFragment("audio/")
