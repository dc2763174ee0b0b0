package animate.jobs
